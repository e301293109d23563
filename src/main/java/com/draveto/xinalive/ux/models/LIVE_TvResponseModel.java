/*
 * Holds a reply's boolean status and message text, the same two fields as
 * AddPunyarjakResponseModel.
 */
package com.draveto.xinalive.ux.models;

public class LIVE_TvResponseModel {

    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
