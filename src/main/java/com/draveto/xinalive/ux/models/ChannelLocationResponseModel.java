/*
 * Holds a String status and a list of places whose coordinates, live flag and dates are all
 * strings. A row's toString() writes it back as JSON with Gson under the same keys MapChannel
 * reads, so a row can become a map marker. MapChannel parses latitude and longitude with optDouble
 * and then narrows them to float.
 */
package com.draveto.xinalive.ux.models;

import com.google.gson.Gson;

import java.util.List;

public class ChannelLocationResponseModel {

    /**
     * Unlike the boolean status of the other replies here, this one is a String.
     */
    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String is_type;
        private String name;
        private String icon;
        private String latitude;
        private String longitude;
        private String is_live;
        private String address;
        private String create_at;
        private String update_at;

        public String getId() {
            return id;
        }

        public String getIs_type() {
            return is_type;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getIs_live() {
            return is_live;
        }

        public String getAddress() {
            return address;
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getUpdate_at() {
            return update_at;
        }

        /** The JSON of this row, as MapChannel(String) reads it. */
        @Override
        public String toString() {
            // Gson skips null fields by default, so a row without latitude gives JSON with no such
            // key, and MapChannel then reads NaN from optDouble.
            return new Gson().toJson(this);
        }
    }
}
