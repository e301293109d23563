/*
 * A channel's stories: channel id, name and image, an address, the creation time and a list of
 * StoriesImageModel entries.
 */
package com.draveto.xinalive.model;

import java.util.List;

public class StoriesModel {

    private String channel_id;
    private String channel_name;
    private String channel_image;
    private String address;
    private String create_at;
    /**
     * Has no default value, so callers must handle a null list.
     */
    private List<StoriesImageModel> stories_image;

    public String getChannel_id() {
        return channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public String getChannel_image() {
        return channel_image;
    }

    public String getAddress() {
        return address;
    }

    public String getCreate_at() {
        return create_at;
    }

    public List<StoriesImageModel> getStories_image() {
        return stories_image;
    }
}
