/*
 * Holds a count, a message and a success code, each filled by Gson from the key named in its
 * annotation.
 */
package com.draveto.xinalive.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationCountModel {

    @SerializedName("count")
    @Expose
    private Integer count;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Integer rather than int, so an absent key leaves null; unboxing it, as in getSuccess() == 1,
     * then throws NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Integer success;

    public Integer getCount() {
        return count;
    }

    public String getMessage() {
        return message;
    }

    public Integer getSuccess() {
        return success;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }
}
