/*
 * Alert toggle reply: a boolean status plus a nested result carrying its own string status.
 */
package com.draveto.xinalive.model;

public class ChannelAlertModel {

    private boolean status;
    private ResultBean result;

    public boolean isStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * The inner status is a string and is separate from the outer boolean.
     */
    public static class ResultBean {

        private String status;

        public String getStatus() {
            return status;
        }
    }
}
