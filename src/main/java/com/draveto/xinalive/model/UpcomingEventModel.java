/*
 * One upcoming event: id, name, image, start date and time, address, and the hosting channel's
 * name and image.
 */
package com.draveto.xinalive.model;

public class UpcomingEventModel {

    private String event_id;
    private String event_name;
    private String image;
    /**
     * start_date and start_time are separate strings; combining or parsing them is left to
     * callers.
     */
    private String start_date;
    private String start_time;
    private String address;
    private String channel_name;
    private String channel_image;

    public String getEvent_id() {
        return event_id;
    }

    public String getEvent_name() {
        return event_name;
    }

    public String getImage() {
        return image;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getAddress() {
        return address;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public String getChannel_image() {
        return channel_image;
    }
}
