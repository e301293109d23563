/*
 * Wraps one ChannelDetailModel as result together with a boolean status flag.
 */
package com.draveto.xinalive.model;

public class ChannelDetailResponseModel {

    private boolean status;
    private ChannelDetailModel result;

    public boolean isStatus() {
        return status;
    }

    public ChannelDetailModel getResult() {
        return result;
    }
}
