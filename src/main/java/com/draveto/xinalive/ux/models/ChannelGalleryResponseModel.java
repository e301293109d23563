/*
 * Holds a channel gallery listing reply: a message, a String success value and a list of
 * DetailBean entries, each naming a gallery, its channel, a main image and a count. All members
 * are bare fields with getters and setters, and nothing is checked or derived.
 */
package com.draveto.xinalive.ux.models;

import java.util.List;

public class ChannelGalleryResponseModel {


    private String message;
    private String success;
    /**
     * Null until set; setDetail keeps the caller's list reference rather than a copy.
     */
    private List<DetailBean> detail;

    public List<DetailBean> getDetail() {
        return detail;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public static class DetailBean {

        private String channelname;
        /**
         * Kept as a String, unlike the int id beside it, so using it as a number requires parsing
         * and may fail on non-numeric text.
         */
        private String count;
        private String galleryname;
        private int id;
        private String mainimage;

        public String getChannelname() {
            return channelname;
        }

        public String getCount() {
            return count;
        }

        public String getGalleryname() {
            return galleryname;
        }

        public int getId() {
            return id;
        }

        public String getMainimage() {
            return mainimage;
        }

        public void setChannelname(String channelname) {
            this.channelname = channelname;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setGalleryname(String galleryname) {
            this.galleryname = galleryname;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMainimage(String mainimage) {
            this.mainimage = mainimage;
        }
    }
}
