/*
 * Holds a boolean status and a single StoriesModel result, not a list.
 */
package com.draveto.xinalive.ux.models;

import com.draveto.xinalive.model.StoriesModel;

public class StoriesResponseModel {

    private boolean status;
    private StoriesModel result;

    public boolean isStatus() {
        return status;
    }

    public StoriesModel getResult() {
        return result;
    }
}
