/*
 * Holds a gallery-image listing reply: a message, a success value kept as a String, and a list of
 * DetailBean entries, one per image with its id, like count, url and create and update stamps.
 * Every member is a bare field with a getter and setter, so nothing is validated or copied.
 */
package com.draveto.xinalive.ux.models;

import java.util.List;

public class ChannelGalleryImageResponseModel
{

    private String message;
    private String success;
    /**
     * Stays null until setDetail runs; the getter returns the stored list itself.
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


        private String create_at;
        private int id;
        /**
         * An int, so it reads 0 when never set rather than null.
         */
        private int likes;
        private String update_at;
        private String url;

        public String getCreate_at() {
            return create_at;
        }

        public int getId() {
            return id;
        }

        public int getLikes() {
            return likes;
        }

        public String getUpdate_at() {
            return update_at;
        }

        public String getUrl() {
            return url;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public void setUpdate_at(String update_at) {
            this.update_at = update_at;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }
}
