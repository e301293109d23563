/*
 * Gallery with its channel, its images and the like, share and follow state; Serializable, as is
 * each GalleryImageModel in its list.
 */
package com.draveto.xinalive.model;

import java.io.Serializable;
import java.util.List;

public class GalleryModel implements Serializable {

    private String gallery_id;
    private String gallery_name;
    private String gallery_address;
    private String create_at;
    private String channel_id;
    private String channel_name;
    private String channel_image;
    private List<GalleryImageModel> gallery_image;
    /**
     * total_images is a separate loaded value and is not computed from the size of gallery_image.
     */
    private int total_images;
    /**
     * likes and total_shared are ints here, unlike the string counts in BroadcastDetailModel.
     */
    private int likes;
    private int total_shared;
    private String is_like;
    private String is_follow;

    public String getGallery_id() {
        return gallery_id;
    }

    public String getGallery_name() {
        return gallery_name;
    }

    public String getGallery_address() {
        return gallery_address;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public String getChannel_image() {
        return channel_image;
    }

    public List<GalleryImageModel> getGallery_image() {
        return gallery_image;
    }

    public int getTotal_images() {
        return total_images;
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

    public String getIs_follow() {
        return is_follow;
    }

    /**
     * likes, is_like and is_follow can change after loading; every other field stays as loaded.
     */
    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }
}
