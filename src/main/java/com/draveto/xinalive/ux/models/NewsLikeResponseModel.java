/*
 * Holds a like reply: an integer success code and data with the news id, the like flag as a string
 * and an integer like count.
 */
package com.draveto.xinalive.ux.models;

public class NewsLikeResponseModel {

    private int success;
    private DataBean data;

    public int getSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String news_id;
        private String is_like;
        private int likes;

        public String getNews_id() {
            return news_id;
        }

        public String getIs_like() {
            return is_like;
        }

        public int getLikes() {
            return likes;
        }
    }
}
