/*
 * Holds a share reply: a boolean status and a result whose share_count is a String, so a caller
 * parses it before doing arithmetic.
 */
package com.draveto.xinalive.ux.models;

public class ShareResponseModel {

    private boolean status;
    private ResultBean result;

    public boolean isStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String share_count;

        public String getShare_count() {
            return share_count;
        }
    }
}
