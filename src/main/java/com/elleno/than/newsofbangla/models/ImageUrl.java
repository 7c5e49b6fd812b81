/*
 * Gson fills image_url by reflection from the JSON key of that name.
 */
package com.elleno.than.newsofbangla.models;

/**
 * The image address of a post, as image_url.php sends it.
 */
public class ImageUrl {

    private String image_url;

    public String getImage_url() {
        return image_url;
    }
}
