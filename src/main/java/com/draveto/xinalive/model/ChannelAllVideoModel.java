/*
 * Channel video page: channel id and name, four follow and alert values, the channel's videos as
 * WatchVideoDetail entries and its ads as AdsModel entries, each read from the JSON key in its
 * annotation.
 */
package com.draveto.xinalive.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelAllVideoModel {

    @SerializedName("channelId")
    @Expose
    private String channelId;
    @SerializedName("channelName")
    @Expose
    private String channelName;
    /**
     * All four follow and alert values are strings, so any yes/no or count meaning has to be
     * parsed by the caller.
     */
    @SerializedName("follow")
    @Expose
    private String follow;
    @SerializedName("alert")
    @Expose
    private String alert;
    @SerializedName("userFollow")
    @Expose
    private String userFollow;
    @SerializedName("userAlert")
    @Expose
    private String userAlert;
    /**
     * Neither list has a default, so both stay null when the key is absent; check before
     * iterating.
     */
    @SerializedName("detail")
    @Expose
    private List<WatchVideoDetail> detail;
    @SerializedName("ads")
    @Expose
    private List<AdsModel> ads;

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getFollow() {
        return follow;
    }

    public String getAlert() {
        return alert;
    }

    public String getUserFollow() {
        return userFollow;
    }

    public String getUserAlert() {
        return userAlert;
    }

    public List<WatchVideoDetail> getDetail() {
        return detail;
    }

    public List<AdsModel> getAds() {
        return ads;
    }
}
