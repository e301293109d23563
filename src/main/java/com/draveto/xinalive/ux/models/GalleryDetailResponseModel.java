/*
 * Carries a single-gallery reply: a status flag, a message and one GalleryModel result, each with
 * a plain getter and setter.
 */
package com.draveto.xinalive.ux.models;

import com.draveto.xinalive.model.GalleryModel;

public class GalleryDetailResponseModel
{
    private boolean status;
    private String message;
    /**
     * One GalleryModel rather than a list; null until setResult runs.
     */
    private GalleryModel result;

    public String getMessage() {
        return message;
    }

    public GalleryModel getResult() {
        return result;
    }

    public boolean isStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(GalleryModel result) {
        this.result = result;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
