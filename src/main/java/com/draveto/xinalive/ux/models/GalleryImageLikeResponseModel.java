/*
 * Wraps the reply to liking an image inside a gallery: a message, a boolean status and a
 * ResultBean naming the gallery id, the image id, the resulting like count and a status string.
 */
package com.draveto.xinalive.ux.models;

public class GalleryImageLikeResponseModel {


    private String message;
    private boolean status;
    private ResultBean result;

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String gallery_id;
        private String image_id;
        /**
         * An int, so it reads 0 when never set; the other like replies here differ on whether this
         * count is text or a number.
         */
        private int like_count;
        /**
         * String status of the result, separate from the outer boolean status.
         */
        private String status;

        public String getGallery_id() {
            return gallery_id;
        }

        public String getImage_id() {
            return image_id;
        }

        public int getLike_count() {
            return like_count;
        }

        public String getStatus() {
            return status;
        }

        public void setGallery_id(String gallery_id) {
            this.gallery_id = gallery_id;
        }

        public void setImage_id(String image_id) {
            this.image_id = image_id;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
