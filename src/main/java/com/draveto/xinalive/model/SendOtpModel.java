/*
 * Holds an int success code, a SendOtpDetail and a message, each bound by Gson to its annotated
 * key.
 */
package com.draveto.xinalive.model;

import com.google.gson.annotations.SerializedName;

public class SendOtpModel {

    /**
     * Primitive int, so a missing key reads 0.
     */
    @SerializedName("success")
    private int success;

    /**
     * The key is detail, not sendOtpDetail, so the Java name can change freely as long as the
     * annotation stays.
     */
    @SerializedName("detail")
    private SendOtpDetail sendOtpDetail;

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public SendOtpDetail getSendOtpDetail() {
        return sendOtpDetail;
    }

    public int getSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSendOtpDetail(SendOtpDetail sendOtpDetail) {
        this.sendOtpDetail = sendOtpDetail;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

}
