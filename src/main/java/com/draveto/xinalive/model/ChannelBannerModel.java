/*
 * Channel banner entry holding only an image string.
 */
package com.draveto.xinalive.model;

public class ChannelBannerModel {

    private String image;

    public String getImage() {
        return image;
    }
}
