/*
 * Realm-persisted record of a saved article, holding url, title, image, date and description
 * strings with plain getters and setters and no checks on the values.
 */
package com.elleno.than.newsofbangla.models;

import io.realm.RealmObject;

public class FavourArticle extends RealmObject {

    private String url;
    private String title;
    private String image;
    private String date;
    private String description;

    /**
     * Realm needs a public no-argument constructor to build instances when it reads them back.
     */
    public FavourArticle() {
    }

    /**
     * The parameter order differs from the field order: description comes third, before image and
     * date, so callers must pass arguments in this order.
     */
    public FavourArticle(String url, String title, String description, String image, String date) {
        this.url = url;
        this.title = title;
        this.image = image;
        this.date = date;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
