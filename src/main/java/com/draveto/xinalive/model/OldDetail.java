/*
 * Holds a record of twelve String fields, each bound by Gson to the key in its @SerializedName,
 * with getters and setters that only read and write. Its keys overlap those of
 * OfflineShowBroadCastDetail, add status, and have no date, time, image or ads keys.
 */
package com.draveto.xinalive.model;

import com.google.gson.annotations.SerializedName;

public class OldDetail {

    @SerializedName("channel_name")
    private String channelName;
    @SerializedName("description")
    private String description;
    @SerializedName("id")
    private String id;
    @SerializedName("follow")
    private String follow;
    @SerializedName("lang")
    private String lang;
    @SerializedName("lant")
    private String lant;
    /**
     * likes is a String, so numeric use needs parsing by the caller.
     */
    @SerializedName("likes")
    private String likes;
    @SerializedName("sponsors")
    private String sponsors;
    /**
     * status is the one key here that OfflineShowBroadCastDetail lacks; like the rest it is kept
     * as raw text with no check on its values.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("title")
    private String title;
    @SerializedName("title_type")
    private String titleType;
    @SerializedName("url")
    private String url;

    public String getChannelName() {
        return channelName;
    }

    public String getDescription() {
        return description;
    }

    public String getFollow() {
        return follow;
    }

    public String getId() {
        return id;
    }

    public String getLang() {
        return lang;
    }

    public String getLant() {
        return lant;
    }

    public String getLikes() {
        return likes;
    }

    public String getSponsors() {
        return sponsors;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleType() {
        return titleType;
    }

    public String getUrl() {
        return url;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLant(String lant) {
        this.lant = lant;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setSponsors(String sponsors) {
        this.sponsors = sponsors;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
