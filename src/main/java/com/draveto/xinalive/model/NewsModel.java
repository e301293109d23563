/*
 * Carries one news item with the channel it came from, its image list and its like and share
 * counts, as plain fields read and written only through the getters and setters below. No method
 * does more than return or assign its field, so nothing is checked or defaulted: a field never set
 * stays null, or 0 for the two int counts. The class implements Serializable, so an instance can
 * travel whole through Java serialization, which also walks the images list and every element in
 * it.
 */
package com.draveto.xinalive.model;

import java.io.Serializable;
import java.util.List;

public class NewsModel implements Serializable {

    private String channel_address, channel_id, channel_image, channel_name, create_at, is_alert
            , is_follow, is_like, news_address, news_description, news_id, news_title, update_at;
    /**
     * Holds the list reference passed to setImages, and getImages returns that same reference, so
     * changes made through either show up here.
     */
    private List<NewsImageModel> images;
    /**
     * As primitives these read 0 when never set, which cannot be told apart from a real zero
     * count.
     */
    private int likes, total_shared;

    public String getChannel_address() {
        return channel_address;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getChannel_image() {
        return channel_image;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getIs_alert() {
        return is_alert;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public String getIs_like() {
        return is_like;
    }

    public String getNews_address() {
        return news_address;
    }

    public String getNews_description() {
        return news_description;
    }

    public String getNews_id() {
        return news_id;
    }

    public String getNews_title() {
        return news_title;
    }

    public String getUpdate_at() {
        return update_at;
    }

    public int getLikes() {
        return likes;
    }

    public int getTotal_shared() {
        return total_shared;
    }

    public List<NewsImageModel> getImages() {
        return images;
    }

    public void setChannel_address(String channel_address) {
        this.channel_address = channel_address;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setChannel_image(String channel_image) {
        this.channel_image = channel_image;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public void setIs_alert(String is_alert) {
        this.is_alert = is_alert;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public void setNews_address(String news_address) {
        this.news_address = news_address;
    }

    public void setNews_description(String news_description) {
        this.news_description = news_description;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public void setNews_title(String news_title) {
        this.news_title = news_title;
    }

    public void setUpdate_at(String update_at) {
        this.update_at = update_at;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setTotal_shared(int total_shared) {
        this.total_shared = total_shared;
    }

    public void setImages(List<NewsImageModel> images) {
        this.images = images;
    }
}
