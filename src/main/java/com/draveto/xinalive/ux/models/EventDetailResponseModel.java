/*
 * Models an event-detail reply: a message, a boolean status and one ResultBean describing the
 * event. ResultBean holds the event's channel, name, description, date and time range, location,
 * counters and per-user like and follow markers, plus a list of ImageBean entries for its
 * pictures. ImageBean is a separate nested type that ResultBean refers to through its image list,
 * and each ImageBean repeats the event id it belongs to. Every member is a plain field with a
 * getter and setter; nothing is parsed, checked or copied.
 */
package com.draveto.xinalive.ux.models;

import java.util.List;

public class EventDetailResponseModel {


    private String message;
    private boolean status;
    /**
     * Null until setResult runs, so callers reading event fields through getResult need it set
     * first.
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

    /**
     * Dates, times and coordinates are all kept as raw Strings; only likes and share_count are
     * ints.
     */
    public static class ResultBean {

        private String event_id;
        private String channel_id;
        private String channel_image;
        private String channel_name;
        private String event_name;
        private String description;
        /**
         * start_date and start_time are separate fields, as are end_date and end_time, so a full
         * start or end moment needs both halves combined by the caller.
         */
        private String start_date;
        private String end_date;
        private String address;
        /**
         * Latitude and longitude stay as text; turning them into numbers for a map needs parsing
         * that can fail on empty or malformed values.
         */
        private String latitude;
        private String longitude;
        /**
         * An int that reads 0 when never set, so zero likes and a missing value look the same.
         */
        private int likes;
        private String start_time;
        private String end_time;
        private String create_at;
        private String update_at;
        /**
         * This event-level status is a String and is unrelated to the outer boolean status of the
         * reply.
         */
        private String status;
        /**
         * is_like and is_follow are Strings, not booleans, so callers compare them as text.
         */
        private String is_like;
        private String is_follow;
        /**
         * Like likes, an int defaulting to 0.
         */
        private int share_count;
        /**
         * Null until setImage runs; getImage returns the same list the setter received, so editing
         * it changes this object's view too.
         */
        private List<ImageBean> image;


        public String getEvent_id() {
            return event_id;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public String getChannel_image() {
            return channel_image;
        }

        public String getChannel_name() {
            return channel_name;
        }


        public String getEvent_name() {
            return event_name;
        }

        public String getDescription() {
            return description;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getEnd_date() {
            return end_date;
        }


        public String getAddress() {
            return address;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public int getLikes() {
            return likes;
        }


        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getUpdate_at() {
            return update_at;
        }

        public String getStatus() {
            return status;
        }

        public String getIs_like() {
            return is_like;
        }

        public String getIs_follow() {
            return is_follow;
        }


        public void setEvent_id(String event_id) {
            this.event_id = event_id;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public void setChannel_image(String channel_image) {
            this.channel_image = channel_image;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }


        public void setEvent_name(String event_name) {
            this.event_name = event_name;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }


        public void setAddress(String address) {
            this.address = address;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }


        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }

        public void setUpdate_at(String update_at) {
            this.update_at = update_at;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public int getShare_count() {
            return share_count;
        }

        public void setShare_count(int share_count) {
            this.share_count = share_count;
        }

        public List<ImageBean> getImage() {
            return image;
        }

        public void setImage(List<ImageBean> image) {
            this.image = image;
        }
    }

    /**
     * Sits at the same level as ResultBean, and within this file only ResultBean's image list uses
     * it; each entry carries its own id, the event id, an image string and its own status and
     * stamps.
     */
    public static class ImageBean
    {

        /**
         * Every field here, including id, is a String, unlike the int counters of ResultBean.
         */
        private String id;
        private String event_id;
        private String image;
        /**
         * Per-image status, independent of both the event status and the reply status.
         */
        private String status;
        private String create_at;
        private String update_at;

        public String getId() {
            return id;
        }

        public String getEvent_id() {
            return event_id;
        }

        public String getImage() {
            return image;
        }

        public String getStatus() {
            return status;
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getUpdate_at() {
            return update_at;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setEvent_id(String event_id) {
            this.event_id = event_id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }

        public void setUpdate_at(String update_at) {
            this.update_at = update_at;
        }
    }
}
