/*
 * Carries a home gallery feed reply: a status flag, a message, a list of GalleryModel results and
 * a separate list of StoriesModel stories, each set and read on its own.
 */
package com.draveto.xinalive.ux.models;

import com.draveto.xinalive.model.GalleryModel;
import com.draveto.xinalive.model.StoriesModel;

import java.util.List;

public class HomeGalleriesResponseModel
{
    private boolean status;
    private String message;
    private List<GalleryModel> result;
    /**
     * Independent of result; either list may be null while the other is set.
     */
    private List<StoriesModel> stories;

    public List<StoriesModel> getStories() {
        return stories;
    }

    public String getMessage() {
        return message;
    }

    public List<GalleryModel> getResult() {
        return result;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStories(List<StoriesModel> stories) {
        this.stories = stories;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(List<GalleryModel> result) {
        this.result = result;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
