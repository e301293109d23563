/*
 * Story image entry holding one images string.
 */
package com.draveto.xinalive.model;

public class StoriesImageModel {

    private String images;

    public String getImages() {
        return images;
    }
}
