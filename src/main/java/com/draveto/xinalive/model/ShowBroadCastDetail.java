/*
 * Show broadcast entry that adds only a camel-case alias for getChannel_id.
 */
package com.draveto.xinalive.model;

public class ShowBroadCastDetail extends OfflineShowBroadCastDetail {

    public String getChannelId() {
        return getChannel_id();
    }
}
