/*
 * OTP comparison reply: a numeric success code plus a detail holding an id.
 */
package com.draveto.xinalive.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompareOTPModel {

    @SerializedName("success")
    @Expose
    private int success;
    /**
     * Read from the JSON key detail, so the getter name differs from the key.
     */
    @SerializedName("detail")
    @Expose
    private CompareOTPDetail compareOTPDetail;

    public int getSuccess() {
        return success;
    }

    public CompareOTPDetail getCompareOTPDetail() {
        return compareOTPDetail;
    }

    /**
     * Static nested class, so it can be built without an outer instance.
     */
    public static class CompareOTPDetail {

        @SerializedName("id")
        @Expose
        private String id;

        public String getId() {
            return id;
        }
    }
}
