/*
 * Holds a news reply: a boolean status, a list of NewsModel items under result, and a separate
 * list of UpcomingEventModel items; the getters hand back the lists themselves.
 */
package com.draveto.xinalive.ux.models;

import com.draveto.xinalive.model.NewsModel;
import com.draveto.xinalive.model.UpcomingEventModel;

import java.util.List;

public class NewsResponseModel {

    private boolean status;
    private List<NewsModel> result;
    private List<UpcomingEventModel> upcoming_events;

    public boolean isStatus() {
        return status;
    }

    public List<NewsModel> getResult() {
        return result;
    }

    public List<UpcomingEventModel> getUpcoming_events() {
        return upcoming_events;
    }
}
