/*
 * One broadcast together with its channel: the broadcast's id, title, type, URL, status, address
 * and creation time, the channel's id, name, image, address and position, and the like, share and
 * follow counts with the like and follow flags.
 */
package com.draveto.xinalive.model;

public class BroadcastDetailModel {

    private String broadcast_id;
    private String broadcast_title;
    private String broadcast_type;
    private String broadcast_url;
    private String broadcast_status;
    private String broadcast_address;
    private String create_at;
    private String channel_id;
    private String channel_name;
    private String channel_image;
    private String channel_address;
    /**
     * Latitude and longitude are held as text, so they must be parsed before any numeric use.
     */
    private String channel_lat;
    private String channel_lang;
    /**
     * Counts are strings here, so updating one means parsing, changing and writing back, for
     * example "5" becoming "6" after a like.
     */
    private String likes;
    private String total_shared;
    private String follow_count;
    private String is_like;
    private String is_follow;

    public String getBroadcast_id() {
        return broadcast_id;
    }

    public String getBroadcast_title() {
        return broadcast_title;
    }

    public String getBroadcast_type() {
        return broadcast_type;
    }

    public String getBroadcast_url() {
        return broadcast_url;
    }

    public String getBroadcast_status() {
        return broadcast_status;
    }

    public String getBroadcast_address() {
        return broadcast_address;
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

    public String getChannel_address() {
        return channel_address;
    }

    public String getChannel_lat() {
        return channel_lat;
    }

    public String getChannel_lang() {
        return channel_lang;
    }

    public String getLikes() {
        return likes;
    }

    public String getTotal_shared() {
        return total_shared;
    }

    public String getFollow_count() {
        return follow_count;
    }

    public String getIs_like() {
        return is_like;
    }

    public String getIs_follow() {
        return is_follow;
    }

    /**
     * Setters exist only for the three counters and two flags; the identity, broadcast and channel
     * fields stay as loaded.
     */
    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setTotal_shared(String total_shared) {
        this.total_shared = total_shared;
    }

    public void setFollow_count(String follow_count) {
        this.follow_count = follow_count;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }
}
