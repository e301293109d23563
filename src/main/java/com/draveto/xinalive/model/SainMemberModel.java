/*
 * Holds a result whose detail key is a single SaintMemberDetail object, next to a message and
 * success pair, all read by Gson.
 */
package com.draveto.xinalive.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SainMemberModel {

    @SerializedName("detail")
    @Expose
    private SaintMemberDetail detail;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Integer, so an absent key gives null, and unboxing it throws NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Integer success;

    public SaintMemberDetail getDetail() {
        return detail;
    }

    public String getMessage() {
        return message;
    }

    public Integer getSuccess() {
        return success;
    }

    public void setDetail(SaintMemberDetail detail) {
        this.detail = detail;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }
}
