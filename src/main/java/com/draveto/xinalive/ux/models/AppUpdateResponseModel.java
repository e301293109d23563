/*
 * Holds a version-check reply: an integer success code and a details object whose app code,
 * description and update type are all strings.
 */
package com.draveto.xinalive.ux.models;

public class AppUpdateResponseModel {

    private int success;
    private DetailsBean details;

    public int getSuccess() {
        return success;
    }

    public DetailsBean getDetails() {
        return details;
    }

    /**
     * No field is converted here, so turning app_code into a number is left to whoever reads it.
     */
    public static class DetailsBean {

        private String app_code;
        private String description;
        private String update_type;

        public String getApp_code() {
            return app_code;
        }

        public String getDescription() {
            return description;
        }

        public String getUpdate_type() {
            return update_type;
        }
    }
}
