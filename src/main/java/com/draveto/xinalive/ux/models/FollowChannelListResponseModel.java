/*
 * Holds a followed-channel listing reply: a message, a boolean status and a list of ResultBean
 * entries, each giving a channel's id, name and image plus is_alert and is_follow markers. Members
 * are bare fields with getters and setters and no checks.
 */
package com.draveto.xinalive.ux.models;

import java.util.List;

public class FollowChannelListResponseModel
{

    private String message;
    private boolean status;
    /**
     * Null until setResult runs; the getter returns the same list object the setter received, so
     * changes through either reference are shared.
     */
    private List<ResultBean> result;

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String channel_id;
        private String channel_name;
        private String channel_image;
        /**
         * is_alert and is_follow are Strings, so callers compare them as text rather than test
         * them as booleans; both stay null when absent.
         */
        private String is_alert;
        private String is_follow;

        public String getChannel_id() {
            return channel_id;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public String getChannel_image() {
            return channel_image;
        }

        public String getIs_alert() {
            return is_alert;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        public void setChannel_image(String channel_image) {
            this.channel_image = channel_image;
        }

        public void setIs_alert(String is_alert) {
            this.is_alert = is_alert;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }
    }
}
