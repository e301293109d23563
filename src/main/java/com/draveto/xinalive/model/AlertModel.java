/*
 * Gson maps an alert reply's success code and its detail, which holds a counter string and an
 * integer totalNoAlert. The Integer fields are boxed, so an absent key leaves them null rather
 * than zero, and callers that unbox them must check for null.
 */
package com.draveto.xinalive.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AlertModel {

    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("detail")
    @Expose
    private AlertDetail detail;

    public Integer getSuccess() {
        return success;
    }

    public AlertDetail getDetail() {
        return detail;
    }

    public static class AlertDetail {

        @SerializedName("counter")
        @Expose
        private String counter;
        @SerializedName("totalNoAlert")
        @Expose
        private Integer totalNoAlert;

        public String getCounter() {
            return counter;
        }

        public Integer getTotalNoAlert() {
            return totalNoAlert;
        }
    }
}
