/*
 * Holds a result whose detail key is a list of SaintlistDetail entries, not one object as in
 * SainMemberModel, plus message and success.
 */
package com.draveto.xinalive.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaintListModel {

    /**
     * Null rather than an empty list when the key is missing, so check before iterating.
     */
    @SerializedName("detail")
    @Expose
    private List<SaintlistDetail> detail = null;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("success")
    @Expose
    private Integer success;

    public List<SaintlistDetail> getDetail() {
        return detail;
    }

    public String getMessage() {
        return message;
    }

    public Integer getSuccess() {
        return success;
    }

    public void setDetail(List<SaintlistDetail> detail) {
        this.detail = detail;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }
}
