/*
 * Gson fills these fields by reflection from the server's JSON. A key missing from a response
 * leaves its String null and post_id zero, as the second post in NewsListTest shows. The setters
 * let other code build or change a post by hand.
 */
package com.elleno.than.newsofbangla.models;

/**
 * A post as the server sends it; the field names are the JSON keys.
 */
public class PostNews {

    private int post_id;
    private String post_title;
    private String post_date;
    private String post_author;
    private String image_url;
    private String description;

    public String getPost_title() {
        return post_title;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
    }

    public String getPost_date() {
        return post_date;
    }

    public void setPost_date(String post_date) {
        this.post_date = post_date;
    }

    /**
     * There is no setter, so only parsed JSON sets the author.
     */
    public String getPost_author() {
        return post_author;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
