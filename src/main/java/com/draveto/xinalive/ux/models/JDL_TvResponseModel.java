/*
 * Holds a reply with an int success code, a message and three lists: online channels as
 * LiveTopChannelModel, slider entries as HomeBannerModel and detail entries as
 * OfflineShowBroadCastDetail. Each is a bare field with a getter and setter, and nothing is
 * derived or checked.
 */
package com.draveto.xinalive.ux.models;

import com.draveto.xinalive.model.HomeBannerModel;
import com.draveto.xinalive.model.LiveTopChannelModel;
import com.draveto.xinalive.model.OfflineShowBroadCastDetail;

import java.util.List;

public class JDL_TvResponseModel
{
    /**
     * An int that reads 0 until setSuccess runs, so an unset code cannot be told from a stored 0.
     */
    private int success;
    private String message;
    private List<LiveTopChannelModel> onlinechannel;
    private List<HomeBannerModel> slider;
    private List<OfflineShowBroadCastDetail> detail;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<LiveTopChannelModel> getOnlinechannel() {
        return onlinechannel;
    }

    public List<HomeBannerModel> getSlider() {
        return slider;
    }

    public List<OfflineShowBroadCastDetail> getDetail() {
        return detail;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOnlinechannel(List<LiveTopChannelModel> onlinechannel) {
        this.onlinechannel = onlinechannel;
    }

    public void setSlider(List<HomeBannerModel> slider) {
        this.slider = slider;
    }

    public void setDetail(List<OfflineShowBroadCastDetail> detail) {
        this.detail = detail;
    }
}
