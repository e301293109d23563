/*
 * Full channel record: identity, address, description, image, update time, banner list, follow and
 * alert flags, follow count, live flag and map position with its icon.
 */
package com.draveto.xinalive.model;

import java.util.List;

public class ChannelDetailModel {

    private String channel_id;
    private String channel_name;
    private String channel_address;
    private String channel_description;
    private String channel_image;
    private String channel_update_at;
    private List<ChannelBannerModel> channel_banners;
    /**
     * is_follow and is_alert are strings while follow_count is an int and is_live a boolean, so
     * each needs its own kind of check.
     */
    private String is_follow;
    private String is_alert;
    private int follow_count;
    private boolean is_live;
    /**
     * Latitude and longitude stay strings; parse them before placing the channel on a map.
     */
    private String channel_lat;
    private String channel_lang;
    private String channel_map_icon;

    public String getChannel_id() {
        return channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public String getChannel_address() {
        return channel_address;
    }

    public String getChannel_description() {
        return channel_description;
    }

    public String getChannel_image() {
        return channel_image;
    }

    public String getChannel_update_at() {
        return channel_update_at;
    }

    public List<ChannelBannerModel> getChannel_banners() {
        return channel_banners;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public String getIs_alert() {
        return is_alert;
    }

    public int getFollow_count() {
        return follow_count;
    }

    /**
     * Named isIs_live because it is the bean-style getter for a boolean field called is_live.
     */
    public boolean isIs_live() {
        return is_live;
    }

    public String getChannel_lat() {
        return channel_lat;
    }

    public String getChannel_lang() {
        return channel_lang;
    }

    public String getChannel_map_icon() {
        return channel_map_icon;
    }

    /**
     * Only the follow flag, alert flag and follow count can change after loading; every other
     * field stays as loaded.
     */
    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public void setIs_alert(String is_alert) {
        this.is_alert = is_alert;
    }

    public void setFollow_count(int follow_count) {
        this.follow_count = follow_count;
    }
}
