/*
 * Declares a set of request operations. Each one takes a HashMap of string keys to string values
 * as its only input and returns void, so a caller gets no result from the call itself and must
 * receive any outcome some other way. None of the methods has a default body, so every
 * implementing class has to supply all of them. Adding an operation here therefore breaks each
 * implementation until the new method is written.
 */
package com.draveto.xinalive.ux.intractor;

import java.util.HashMap;

public interface DmrIntractor {
    /**
     * The map's keys are not fixed by the type system. The keys an implementation reads must match
     * what callers put in, and a missing or misspelled key is not caught at compile time.
     */
    void fetchChannelsLocation(HashMap<String, String> params);

    void searchChannels(HashMap<String, String> params);

    void sendOTP(HashMap<String, String> params);

    void doMatchOTP(HashMap<String, String> params);

    void fetchLiveTv(HashMap<String, String> params);

    void fetchStoryDetail(HashMap<String, String> params);

    void fetchAllNews(HashMap<String, String> params);

    void fetchNewsDetail(HashMap<String, String> params);

    void fetchBroadcastDetail(HashMap<String, String> params);

    void fetchChannelDetails(HashMap<String, String> params);

    void fetchComments(HashMap<String, String> params);

    void doComments(HashMap<String, String> params);

    void getEventLike(HashMap<String, String> params);

    void fetchFollowers(HashMap<String, String> params);

    /**
     * fetchLIVETV and fetchLiveTv differ only in letter case, but Java treats them as two separate
     * methods, and each needs its own implementation.
     */
    void fetchLIVETV(HashMap<String, String> params);

    void fetchNotificationCount(HashMap<String, String> params);

    void fetchNotification(HashMap<String, String> params);

    void fetchEventDetail(HashMap<String, String> params);

    void doSocialLogin(HashMap<String, String> params);

    void checkVersion(HashMap<String, String> params);

    void fetchUserData(HashMap<String, String> params);

    void fetchChannelNews(HashMap<String, String> params);

    void fetchChannelGalleryImage(HashMap<String, String> params);

    void fetchGalleryDetail(HashMap<String, String> params);

    void fetchChannelAllVideos(HashMap<String, String> params);

    void fetchChannelContactUs(HashMap<String, String> params);

    void fetchExploreTv(HashMap<String, String> params);

    void fetchChannelGallery(HashMap<String, String> params);

    void fetchCategories(HashMap<String, String> params);

    void fetchBecomePunyarjak(HashMap<String, String> params);

    void doAddPunyarjak(HashMap<String, String> params);

    void doShared(HashMap<String, String> params);

    void fetchJDLTV(HashMap<String, String> params);

    void fetchOnlineChannel(HashMap<String, String> params);

    void doFollowAlertChannels(HashMap<String, String> params);

    void fetchGalleries(HashMap<String, String> params);

    void doGalleryImageLikeUnlike(HashMap<String, String> params);

    void doNotificationView(HashMap<String, String> params);

    void doChannelFollow(HashMap<String, String> params);

    void doChannelAlert(HashMap<String, String> params);

    void doBroadcastLike(HashMap<String, String> params);

    void doNewsLike(HashMap<String, String> params);

    void doGalleryLike(HashMap<String, String> params);

    void doChannelFollowing(HashMap<String, String> params);
}
