package com.elleno.than.newsofbangla.models;

public class Common {

    /**
     * The trailing slash makes relative paths such as "posts.php" append to this root instead of
     * replacing its last segment. The system property root.url points the app at another server.
     */
    public static String getRootUrl() {
        return System.getProperty("root.url", "http://api.example/");
    }
}
