/*
 * Holds a gallery like reply in a different shape from the other like replies: an int success
 * code, a message and a DataBean with the gallery id, a like total and an is_like marker.
 */
package com.draveto.xinalive.ux.models;

public class GalleryLikeResponseModel
{

    private int success;
    private String message;
    /**
     * Named data rather than result, so code written for the other like replies cannot read this
     * one through the same accessor.
     */
    private DataBean data;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean
    {

        private String is_like;
        private int likes;
        private String gallery_id;

        public String getIs_like() {
            return is_like;
        }

        public int getLikes() {
            return likes;
        }

        public String getGallery_id() {
            return gallery_id;
        }

        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public void setGallery_id(String gallery_id) {
            this.gallery_id = gallery_id;
        }
    }
}
