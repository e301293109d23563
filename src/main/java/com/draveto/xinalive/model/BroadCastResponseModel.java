/*
 * Reply holding a numeric success code and the list of BroadCastDetail entries read from the JSON
 * key detail.
 */
package com.draveto.xinalive.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BroadCastResponseModel {

    /**
     * Primitive int, so a reply with no success value reads as 0, not null.
     */
    @SerializedName("success")
    @Expose
    private int success;
    @SerializedName("detail")
    @Expose
    private List<BroadCastDetail> detail;

    public int getSuccess() {
        return success;
    }

    public List<BroadCastDetail> getDetail() {
        return detail;
    }
}
