/*
 * Callbacks through which list adapters hand taps to their screen. Adapters pass ids and current
 * flags, and the screen acts on them. Overloads share a name but carry different ids, such as a
 * whole gallery versus one image in it. DmrEvent supplies empty defaults.
 */
package com.draveto.xinalive.interfaces;

import com.draveto.xinalive.model.GalleryModel;
import com.draveto.xinalive.model.NewsModel;
import com.draveto.xinalive.model.WatchVideoDetail;

/** Actions that list items hand to their screen. */
public interface DmrEventListener {

    /**
     * status is the current like flag, "1" or "0", read before the row flips.
     */
    void doBroadcastLike(String broadcastId, String status);

    void doChannelFollow(String channelId, String isFollow);

    void doCommentGallery(GalleryModel galleryModel);

    void doCommentGallery(String galleryId);

    void doCommentGallery(String galleryId, String imageId);

    void doCommentNews(NewsModel newsModel);

    void doFetchSubSaint(String channelId);

    /**
     * Called by ChannelGalleryAdapter with the album id as a string.
     */
    void doGalleryOpen(String galleryId);

    void doGalleryOpen(String pictureUrl, String channelId);

    void doLikeGallery(String galleryId, String isLike);

    void doLikeGalleryImage(String galleryId, String imageId, String status);

    void doLikeNews(String newsId, String isLike);

    void doNext(int id);

    void doPrevious(int id);

    void doPlayBroadcast(String broadcastId);

    void doPlayVideo(String videoId);

    void doShareGallery(String channelId, String galleryId, int position);

    void doShareGallery(String channelId, String galleryId, String imageId, int position);

    void doShareNews(String channelId, String newsId, int position);

    void doShowStories(int position);

    void onClick(int position);

    void onClick(WatchVideoDetail watchVideoDetail, int position);
}
