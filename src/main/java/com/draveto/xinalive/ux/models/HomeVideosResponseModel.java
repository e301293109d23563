/*
 * Carries a home video feed reply: a status flag, a message and three independent lists, live
 * channels as ChannelLiveModel, main results as BroadCastJDL and ads as AdsModel.
 */
package com.draveto.xinalive.ux.models;

import com.draveto.xinalive.model.AdsModel;
import com.draveto.xinalive.model.BroadCastJDL;
import com.draveto.xinalive.model.ChannelLiveModel;

import java.util.List;

public class HomeVideosResponseModel
{
    private boolean status;
    private String message;
    /**
     * Each list stays null until its own setter runs; setting one never touches the others.
     */
    private List<ChannelLiveModel> live_channel;
    private List<BroadCastJDL> result;
    /**
     * The getter returns the stored list itself, so editing it changes what later callers see.
     */
    private List<AdsModel> ads;

    public String getMessage() {
        return message;
    }

    public List<AdsModel> getAds() {
        return ads;
    }

    public List<ChannelLiveModel> getLive_channel() {
        return live_channel;
    }

    public List<BroadCastJDL> getResult() {
        return result;
    }

    public boolean isStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setAds(List<AdsModel> ads) {
        this.ads = ads;
    }

    public void setLive_channel(List<ChannelLiveModel> live_channel) {
        this.live_channel = live_channel;
    }

    public void setResult(List<BroadCastJDL> result) {
        this.result = result;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
