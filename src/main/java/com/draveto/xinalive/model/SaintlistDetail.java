/*
 * Holds one entry's channel id, image and name as Strings read by Gson from the annotated keys.
 */
package com.draveto.xinalive.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaintlistDetail {

    /**
     * The key here is channelid with no underscore, whereas SaintMemberDetail reads its id from
     * channel_id, so the two classes cannot fill their ids from the same key.
     */
    @SerializedName("channelid")
    @Expose
    private String channelid;
    @SerializedName("channelimage")
    @Expose
    private String channelimage;
    @SerializedName("channelname")
    @Expose
    private String channelname;


    public String getChannelid() {
        return channelid;
    }

    public String getChannelimage() {
        return channelimage;
    }

    public String getChannelname() {
        return channelname;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public void setChannelimage(String channelimage) {
        this.channelimage = channelimage;
    }

    public void setChannelname(String channelname) {
        this.channelname = channelname;
    }
}
