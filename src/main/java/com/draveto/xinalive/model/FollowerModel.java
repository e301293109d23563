/*
 * Follower reply: a numeric success code plus one FollowerDetail read from the JSON key detail.
 */
package com.draveto.xinalive.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FollowerModel {

    /**
     * Primitive int, so an absent value reads as 0.
     */
    @SerializedName("success")
    @Expose
    private int success;
    @SerializedName("detail")
    @Expose
    private FollowerDetail followerDetail;

    public int getSuccess() {
        return success;
    }

    public FollowerDetail getFollowerDetail() {
        return followerDetail;
    }
}
