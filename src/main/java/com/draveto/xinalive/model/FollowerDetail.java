/*
 * Follower figures for one channel, all held as strings: the channel id, a counter and
 * totalNoFollow.
 */
package com.draveto.xinalive.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FollowerDetail {

    /**
     * The key is lower-case channelid, unlike the channel_id used by the snake_case models.
     */
    @SerializedName("channelid")
    @Expose
    private String channelid;
    @SerializedName("counter")
    @Expose
    private String counter;
    @SerializedName("totalNoFollow")
    @Expose
    private String totalNoFollow;

    public String getChannelid() {
        return channelid;
    }

    public String getCounter() {
        return counter;
    }

    public String getTotalNoFollow() {
        return totalNoFollow;
    }
}
