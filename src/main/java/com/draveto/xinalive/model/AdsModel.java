/*
 * Read-only holder for one ad: a view type, a nested image with the large-banner url, and a
 * YouTube url. Only getters are declared.
 */
package com.draveto.xinalive.model;

public class AdsModel {

    private String ads_view_type;
    private ImageBean image;
    private String youtube_url;

    public String getAds_view_type() {
        return ads_view_type;
    }

    public ImageBean getImage() {
        return image;
    }

    public String getYoutube_url() {
        return youtube_url;
    }

    public static class ImageBean {

        private String BANNER_L;

        public String getBANNER_L() {
            return BANNER_L;
        }
    }
}
