/*
 * Reply holding a success code and a detail that contains only an id.
 */
package com.draveto.xinalive.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WorkWithJDLModel {

    /**
     * Boxed Integer, so it is null rather than 0 when the key is missing.
     */
    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("detail")
    @Expose
    private WorkWithJDLDetail detail;

    public Integer getSuccess() {
        return success;
    }

    public WorkWithJDLDetail getDetail() {
        return detail;
    }

    public static class WorkWithJDLDetail {

        @SerializedName("id")
        @Expose
        private String id;

        public String getId() {
            return id;
        }
    }
}
