/*
 * Video entry that adds to OfflineShowBroadCastDetail its own broadcast id, date, duration,
 * thumbnail, total views and type, read from camel-case JSON keys.
 */
package com.draveto.xinalive.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WatchVideoDetail extends OfflineShowBroadCastDetail {

    /**
     * broadcastid is its own field, read from the key broadcastid, and is kept apart from the
     * inherited members.
     */
    @SerializedName("broadcastid")
    @Expose
    private String broadcastid;
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * duration and totalViews are strings, so any arithmetic or sorting needs parsing first.
     */
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("totalViews")
    @Expose
    private String totalViews;
    @SerializedName("type")
    @Expose
    private String type;

    public String getBroadcastid() {
        return broadcastid;
    }

    public String getDate() {
        return date;
    }

    public String getDuration() {
        return duration;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTotalViews() {
        return totalViews;
    }

    public String getType() {
        return type;
    }
}
