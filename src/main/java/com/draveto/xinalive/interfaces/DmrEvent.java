/*
 * Implements every DmrEventListener callback with an empty body. A screen can then pass an
 * anonymous subclass that overrides only the events its adapters raise, such as
 * doGalleryOpen(String) from ChannelGalleryAdapter, or doBroadcastLike and doChannelFollow from
 * HomeVideoAdapter. An event that is not overridden is dropped here. HomeVideoAdapter still flips
 * its like locally in that case, but nothing else happens.
 */
package com.draveto.xinalive.interfaces;

import com.draveto.xinalive.model.GalleryModel;
import com.draveto.xinalive.model.NewsModel;
import com.draveto.xinalive.model.WatchVideoDetail;

/** DmrEventListener that ignores every event; screens override the ones they handle. */
public class DmrEvent implements DmrEventListener {

    /**
     * status is the like flag before the tap, "1" or "0", as HomeVideoAdapter sends it.
     */
    @Override
    public void doBroadcastLike(String broadcastId, String status) {
    }

    /**
     * isFollow is the row's follow flag before the tap.
     */
    @Override
    public void doChannelFollow(String channelId, String isFollow) {
    }

    @Override
    public void doCommentGallery(GalleryModel galleryModel) {
    }

    @Override
    public void doCommentGallery(String galleryId) {
    }

    @Override
    public void doCommentGallery(String galleryId, String imageId) {
    }

    @Override
    public void doCommentNews(NewsModel newsModel) {
    }

    @Override
    public void doFetchSubSaint(String channelId) {
    }

    /**
     * ChannelGalleryAdapter calls this with the album id as a string.
     */
    @Override
    public void doGalleryOpen(String galleryId) {
    }

    @Override
    public void doGalleryOpen(String pictureUrl, String channelId) {
    }

    @Override
    public void doLikeGallery(String galleryId, String isLike) {
    }

    @Override
    public void doLikeGalleryImage(String galleryId, String imageId, String status) {
    }

    @Override
    public void doLikeNews(String newsId, String isLike) {
    }

    @Override
    public void doNext(int id) {
    }

    @Override
    public void doPrevious(int id) {
    }

    @Override
    public void doPlayBroadcast(String broadcastId) {
    }

    @Override
    public void doPlayVideo(String videoId) {
    }

    @Override
    public void doShareGallery(String channelId, String galleryId, int position) {
    }

    @Override
    public void doShareGallery(String channelId, String galleryId, String imageId, int position) {
    }

    @Override
    public void doShareNews(String channelId, String newsId, int position) {
    }

    @Override
    public void doShowStories(int position) {
    }

    @Override
    public void onClick(int position) {
    }

    @Override
    public void onClick(WatchVideoDetail watchVideoDetail, int position) {
    }
}
