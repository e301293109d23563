/*
 * Broadcast entry that adds a map icon, read from the JSON key map_icon, to the
 * OfflineShowBroadCastDetail fields.
 */
package com.draveto.xinalive.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BroadCastDetail extends OfflineShowBroadCastDetail {

    @SerializedName("map_icon")
    @Expose
    private String mapIcon;

    /**
     * Camel-case alias that returns the same value as the inherited getChannel_id.
     */
    public String getChannelId() {
        return getChannel_id();
    }

    public String getMapIcon() {
        return mapIcon;
    }
}
