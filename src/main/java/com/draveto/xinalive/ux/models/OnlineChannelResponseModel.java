/*
 * Holds a boolean status and a list of ChannelLiveModel results; the getter returns the list
 * itself, not a copy.
 */
package com.draveto.xinalive.ux.models;

import com.draveto.xinalive.model.ChannelLiveModel;

import java.util.List;

public class OnlineChannelResponseModel {

    private boolean status;
    private List<ChannelLiveModel> result;

    public boolean isStatus() {
        return status;
    }

    public List<ChannelLiveModel> getResult() {
        return result;
    }
}
