/*
 * Home banner entry holding only an image string.
 */
package com.draveto.xinalive.model;

public class HomeBannerModel {

    private String image;

    public String getImage() {
        return image;
    }
}
