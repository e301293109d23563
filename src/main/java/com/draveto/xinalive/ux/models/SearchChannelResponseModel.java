/*
 * Holds a search reply: a boolean status and a list of results, each a channel id, name and image.
 */
package com.draveto.xinalive.ux.models;

import java.util.List;

public class SearchChannelResponseModel {

    private boolean status;
    private List<ResultBean> result;

    public boolean isStatus() {
        return status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * All three fields are strings, so channel ids compare as text with equals, not as numbers.
     */
    public static class ResultBean {

        private String channel_id;
        private String channel_name;
        private String channel_image;

        public String getChannel_id() {
            return channel_id;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public String getChannel_image() {
            return channel_image;
        }
    }
}
