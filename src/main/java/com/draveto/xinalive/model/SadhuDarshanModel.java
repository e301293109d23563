/*
 * Wraps one int image value, set only by the constructor and never changed.
 */
package com.draveto.xinalive.model;

public class SadhuDarshanModel {

    private int image;

    public SadhuDarshanModel(int image) {
        this.image = image;
    }

    public int getImage() {
        return image;
    }
}
