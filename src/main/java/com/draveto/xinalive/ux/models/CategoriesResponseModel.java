/*
 * Holds a list of categories, each a name and an image string; there is no status field beside the
 * list.
 */
package com.draveto.xinalive.ux.models;

import java.util.List;

public class CategoriesResponseModel {

    private List<DetailBean> detail;

    public List<DetailBean> getDetail() {
        return detail;
    }

    public static class DetailBean {

        private String name;
        private String image;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
