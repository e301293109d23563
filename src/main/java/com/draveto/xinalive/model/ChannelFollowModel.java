/*
 * Follow toggle reply: a boolean status, a message, and a result with the channel id, a follow
 * status string and the follow count.
 */
package com.draveto.xinalive.model;

public class ChannelFollowModel {

    private boolean status;
    private String message;
    private ResultBean result;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Static nested class, so it can be built without an instance of the outer reply.
     */
    public static class ResultBean {

        private String channel_id;
        private String status;
        /**
         * An int, so a reply that never sets it leaves 0.
         */
        private int follow_count;

        public String getChannel_id() {
            return channel_id;
        }

        public String getStatus() {
            return status;
        }

        public int getFollow_count() {
            return follow_count;
        }
    }
}
