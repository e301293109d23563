/*
 * Holds a reply's boolean status and a nested result whose only field is a description string.
 */
package com.draveto.xinalive.ux.models;

public class BecomePunyarjakResponseModel {

    private boolean status;
    private ResultBean result;

    public boolean isStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String description;

        public String getDescription() {
            return description;
        }
    }
}
