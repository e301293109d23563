/*
 * Holds a mutable id, name and image; every field has a setter, so instances can be built and
 * filled by hand.
 */
package com.draveto.xinalive.model;

public class LiveTopChannelModel {

    private String id;
    private String name;
    private String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
