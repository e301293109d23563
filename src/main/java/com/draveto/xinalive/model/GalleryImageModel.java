/*
 * One gallery image with URL, like and share counts and a like flag; Serializable like the
 * GalleryModel that lists it.
 */
package com.draveto.xinalive.model;

import java.io.Serializable;

public class GalleryImageModel implements Serializable {

    private String id;
    private String url;
    private int likes;
    private int total_shared;
    private String is_like;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public int getLikes() {
        return likes;
    }

    public int getTotal_shared() {
        return total_shared;
    }

    public String getIs_like() {
        return is_like;
    }

    /**
     * Only likes and is_like have setters; id, url and total_shared stay as loaded.
     */
    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }
}
