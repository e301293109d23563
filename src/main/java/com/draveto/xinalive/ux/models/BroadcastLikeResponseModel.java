/*
 * Wraps a like reply for a broadcast: a message, a boolean status and one nested ResultBean
 * holding the broadcast id, the like count and a status string. The outer and inner status fields
 * are separate values of different types.
 */
package com.draveto.xinalive.ux.models;

public class BroadcastLikeResponseModel
{
    private String message;
    private ResultBean result;
    private boolean status;

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public boolean isStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public static class ResultBean {

        private String broadcast_id;
        /**
         * Held as text, so any arithmetic on the count needs parsing first; it is null until set.
         */
        private String like_count;
        private String status;

        public String getBroadcast_id() {
            return broadcast_id;
        }

        public String getLike_count() {
            return like_count;
        }

        public String getStatus() {
            return status;
        }

        public void setBroadcast_id(String broadcast_id) {
            this.broadcast_id = broadcast_id;
        }

        public void setLike_count(String like_count) {
            this.like_count = like_count;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
