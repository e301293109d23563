/*
 * Holds a contact reply: a boolean status and one result with a name, a profile image, a mobile
 * number, an email, an address and a description.
 */
package com.draveto.xinalive.ux.models;

public class ChannelContactUsResponseModel {

    private boolean status;
    private ResultBean result;

    public boolean isStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Every contact field is a plain String with no checks or formatting, so the number and email
     * reach callers as text and callers must handle empty or absent values.
     */
    public static class ResultBean {

        private String name;
        private String profile_image;
        private String mobile_no;
        private String email;
        private String address;
        private String description;

        public String getName() {
            return name;
        }

        public String getProfile_image() {
            return profile_image;
        }

        public String getMobile_no() {
            return mobile_no;
        }

        public String getEmail() {
            return email;
        }

        public String getAddress() {
            return address;
        }

        public String getDescription() {
            return description;
        }
    }
}
