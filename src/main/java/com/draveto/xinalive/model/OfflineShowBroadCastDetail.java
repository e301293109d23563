/*
 * Holds one record as Gson fills it: every value, including counts such as likes, share_count and
 * view_count, arrives as a String, plus a list of AdsModel entries. Getters and setters only read
 * and write their own field, so absent keys leave nulls, with one exception: getView_count turns a
 * missing view count into "0". The @SerializedName keys and the Java names differ in places, so
 * any change to a key or field must keep both matching the incoming data.
 */
package com.draveto.xinalive.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfflineShowBroadCastDetail {

    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("ads")
    private List<AdsModel> ads = null;
    @SerializedName("alert")
    @Expose
    private String alert;
    /**
     * The key is alertCount, not user_alert, so getUserAlert returns the alertCount value, kept as
     * a String.
     */
    @SerializedName("alertCount")
    @Expose
    private String userAlert;
    @SerializedName("category")
    @Expose
    private String category;
    /**
     * channel_id and channelid are separate keys with separate fields; Gson fills each only from
     * its own key, so one can be set while the other stays null.
     */
    @SerializedName("channel_id")
    @Expose
    private String channel_id;
    /**
     * channel_name maps to channelName, while the accessors for channel_id and comment_count keep
     * the underscore, so the getter names follow no single pattern.
     */
    @SerializedName("channel_name")
    @Expose
    private String channelName;
    @SerializedName("channelid")
    @Expose
    private String channelid;
    @SerializedName("combine")
    @Expose
    private String combine;
    @SerializedName("comment_count")
    @Expose
    private String comment_count;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("end_time")
    @Expose
    private String endTime;
    @SerializedName("follow")
    @Expose
    private String follow;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("lang")
    @Expose
    private String lang;
    @SerializedName("lant")
    @Expose
    private String lant;
    /**
     * likes, share_count and comment_count are Strings, so callers parse them and must cope with
     * null or non-numeric text.
     */
    @SerializedName("likes")
    @Expose
    private String likes;
    @SerializedName("share_count")
    @Expose
    private String share_count;
    @SerializedName("sponsors")
    @Expose
    private String sponsors;
    /**
     * The start and end dates and times are kept as four raw Strings; nothing here parses or
     * checks their format.
     */
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("title_type")
    @Expose
    private String titleType;
    @SerializedName("updateat")
    @Expose
    private String updateat;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("user_follow")
    @Expose
    private String userFollow;
    @SerializedName("user_like")
    @Expose
    private String userLike;
    @SerializedName("view_count")
    @Expose
    private String view_count;

    public String getAddress() {
        return address;
    }

    /**
     * Returns the stored list itself, or null when the key was absent or skipped by Gson.
     */
    public List<AdsModel> getAds() {
        return ads;
    }

    public String getAlert() {
        return alert;
    }

    public String getCategory() {
        return category;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getChannelid() {
        return channelid;
    }

    public String getCombine() {
        return combine;
    }

    public String getComment_count() {
        return comment_count;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFollow() {
        return follow;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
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

    public String getShare_count() {
        return share_count;
    }

    public String getSponsors() {
        return sponsors;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleType() {
        return titleType;
    }

    public String getUpdateat() {
        return updateat;
    }

    public String getUrl() {
        return url;
    }

    public String getUserAlert() {
        return userAlert;
    }

    public String getUserFollow() {
        return userFollow;
    }

    public String getUserLike() {
        return userLike;
    }

    /**
     * The only getter with a default: a missing view_count gives "0", so code parsing it as a
     * number does not meet null. An empty string is not null and is returned as is: "" gives "",
     * "15" gives "15".
     */
    public String getView_count() {
        if (view_count == null)
            return "0";
        else
            return view_count;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAds(List<AdsModel> ads) {
        this.ads = ads;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public void setCombine(String combine) {
        this.combine = combine;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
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

    public void setShare_count(String share_count) {
        this.share_count = share_count;
    }

    public void setSponsors(String sponsors) {
        this.sponsors = sponsors;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }

    public void setUpdateat(String updateat) {
        this.updateat = updateat;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserAlert(String userAlert) {
        this.userAlert = userAlert;
    }

    public void setUserFollow(String userFollow) {
        this.userFollow = userFollow;
    }

    public void setUserLike(String userLike) {
        this.userLike = userLike;
    }

    /**
     * Storing null here makes getView_count report "0" again rather than null.
     */
    public void setView_count(String view_count) {
        this.view_count = view_count;
    }
}
