/*
 * Wraps an event like reply: a message, a boolean status and a ResultBean giving the event id, the
 * like count and a status string.
 */
package com.draveto.xinalive.ux.models;

public class EventLikeResponseModel {


    private String message;
    private boolean status;
    /**
     * Null until setResult runs.
     */
    private ResultBean result;

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String event_id;
        /**
         * An int here, whereas the broadcast like reply keeps its count as a String; it reads 0 if
         * never set.
         */
        private int like_count;
        /**
         * Inner String status, separate from the outer boolean one.
         */
        private String status;

        public String getEvent_id() {
            return event_id;
        }

        public int getLike_count() {
            return like_count;
        }

        public String getStatus() {
            return status;
        }

        public void setEvent_id(String event_id) {
            this.event_id = event_id;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
