/*
 * Statistics reply: a list of items, each with a statistics object that holds viewCount.
 */
package com.draveto.xinalive.model;

import java.util.List;

public class YouTubeStaticsModel {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {

        private StatisticsBean statistics;

        public StatisticsBean getStatistics() {
            return statistics;
        }
    }

    public static class StatisticsBean {

        /**
         * viewCount is a string; parse it before comparing or adding counts.
         */
        private String viewCount;

        public String getViewCount() {
            return viewCount;
        }
    }
}
