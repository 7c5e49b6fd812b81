package com.elleno.than.newsofbangla.models;

public class Common {

    /**
     * The trailing slash makes relative paths such as "posts.php" append to this root instead of
     * replacing its last segment.
     */
    public static String getRootUrl() {
        return "http://api.example/";
    }
}
