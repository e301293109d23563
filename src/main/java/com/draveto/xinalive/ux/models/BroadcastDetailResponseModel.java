/*
 * Carries a broadcast-detail reply as three independent values, a message, a list of
 * BroadcastDetailModel items and a status flag, each with a plain getter and setter and no checks.
 */
package com.draveto.xinalive.ux.models;

import com.draveto.xinalive.model.BroadcastDetailModel;

import java.util.List;

public class BroadcastDetailResponseModel
{
    private String message;
    private List<BroadcastDetailModel> result;
    /**
     * Reads false until setStatus is called.
     */
    private boolean status;

    public String getMessage() {
        return message;
    }

    public List<BroadcastDetailModel> getResult() {
        return result;
    }

    public boolean isStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(List<BroadcastDetailModel> result) {
        this.result = result;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
