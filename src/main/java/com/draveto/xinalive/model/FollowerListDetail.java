/*
 * One follower row: a name and an image, read from the JSON keys name and image.
 */
package com.draveto.xinalive.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FollowerListDetail {

    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("name")
    @Expose
    private String name;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
