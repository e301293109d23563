/*
 * Holds a list of NotificationDetail entries with a message and success pair, each filled by Gson
 * from the key in its annotation.
 */
package com.draveto.xinalive.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationModel {

    /**
     * Stays null rather than empty when the key is missing, so callers check for null before
     * iterating.
     */
    @SerializedName("detail")
    @Expose
    private List<NotificationDetail> detail = null;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("success")
    @Expose
    private Integer success;

    public List<NotificationDetail> getDetail() {
        return detail;
    }

    public String getMessage() {
        return message;
    }

    public Integer getSuccess() {
        return success;
    }

    public void setDetail(List<NotificationDetail> detail) {
        this.detail = detail;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }
}
