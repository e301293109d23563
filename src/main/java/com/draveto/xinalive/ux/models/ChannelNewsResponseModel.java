/*
 * Carries a channel news reply as a status flag, a message and a list of NewsModel items, each
 * read and written through a plain getter and setter.
 */
package com.draveto.xinalive.ux.models;

import com.draveto.xinalive.model.NewsModel;

import java.util.List;

public class ChannelNewsResponseModel
{
    /**
     * False by default until set.
     */
    private boolean status;
    private String message;
    private List<NewsModel> result;

    public String getMessage() {
        return message;
    }

    public List<NewsModel> getResult() {
        return result;
    }

    public boolean isStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(List<NewsModel> result) {
        this.result = result;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
