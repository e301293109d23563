/*
 * One notification entry: channel id and image, creation time, message, title and type, all
 * strings read from the JSON keys named in the annotations.
 */
package com.draveto.xinalive.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationDetail {

    @SerializedName("channelid")
    @Expose
    private String channelid;
    @SerializedName("channelimage")
    @Expose
    private String channelimage;
    /**
     * create_at keeps the server's text exactly as received; it is not parsed into a date.
     */
    @SerializedName("create_at")
    @Expose
    private String create_at;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * type is a raw string; no set of allowed values is checked here.
     */
    @SerializedName("type")
    @Expose
    private String type;

    public String getChannelid() {
        return channelid;
    }

    public String getChannelimage() {
        return channelimage;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getMsg() {
        return msg;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
