/*
 * Sits between a screen and the network layer. Each request method takes a parameter map from the
 * screen and usually asks the view to show a progress indicator. It then hands that same map to
 * the interactor this class builds. The interactor reports back through the ResponseListener
 * overloads on this same object, which mostly hide the indicator and forward the typed response
 * model to the view, or forward an error string through onFailure. The view reference is the state
 * both directions share: requests read it before dispatch, and callbacks check it again before
 * touching the screen.
 */
package com.draveto.xinalive.ux.presenter;

import android.content.Context;

import com.draveto.xinalive.model.AlertModel;
import com.draveto.xinalive.model.ChannelAlertModel;
import com.draveto.xinalive.model.ChannelAllVideoModel;
import com.draveto.xinalive.model.ChannelDetailResponseModel;
import com.draveto.xinalive.model.ChannelFollowModel;
import com.draveto.xinalive.model.CommentViewModel;
import com.draveto.xinalive.model.CompareOTPModel;
import com.draveto.xinalive.model.FollowerListModel;
import com.draveto.xinalive.model.FollowerModel;
import com.draveto.xinalive.model.LoginModel;
import com.draveto.xinalive.model.NotificationCountModel;
import com.draveto.xinalive.model.NotificationModel;
import com.draveto.xinalive.model.SendOtpModel;
import com.draveto.xinalive.model.SocialNetworkingModel;
import com.draveto.xinalive.model.StatusResponseModel;
import com.draveto.xinalive.model.UserCommentModel;
import com.draveto.xinalive.ux.intractor.DmrIntractor;
import com.draveto.xinalive.ux.intractor.DmrIntractorImpl;
import com.draveto.xinalive.ux.listeners.DmrListener;
import com.draveto.xinalive.ux.listeners.ResponseListener;
import com.draveto.xinalive.ux.models.AddPunyarjakResponseModel;
import com.draveto.xinalive.ux.models.AppUpdateResponseModel;
import com.draveto.xinalive.ux.models.BecomePunyarjakResponseModel;
import com.draveto.xinalive.ux.models.BroadcastDetailResponseModel;
import com.draveto.xinalive.ux.models.BroadcastLikeResponseModel;
import com.draveto.xinalive.ux.models.CategoriesResponseModel;
import com.draveto.xinalive.ux.models.ChannelContactUsResponseModel;
import com.draveto.xinalive.ux.models.ChannelGalleryImageResponseModel;
import com.draveto.xinalive.ux.models.ChannelGalleryResponseModel;
import com.draveto.xinalive.ux.models.ChannelLocationResponseModel;
import com.draveto.xinalive.ux.models.ChannelNewsResponseModel;
import com.draveto.xinalive.ux.models.EventDetailResponseModel;
import com.draveto.xinalive.ux.models.EventLikeResponseModel;
import com.draveto.xinalive.ux.models.ExploreTvResponseModel;
import com.draveto.xinalive.ux.models.FollowChannelListResponseModel;
import com.draveto.xinalive.ux.models.GalleryDetailResponseModel;
import com.draveto.xinalive.ux.models.GalleryImageLikeResponseModel;
import com.draveto.xinalive.ux.models.GalleryLikeResponseModel;
import com.draveto.xinalive.ux.models.HomeGalleriesResponseModel;
import com.draveto.xinalive.ux.models.HomeVideosResponseModel;
import com.draveto.xinalive.ux.models.JDL_TvResponseModel;
import com.draveto.xinalive.ux.models.LIVE_TvResponseModel;
import com.draveto.xinalive.ux.models.LiveTvResponseModel;
import com.draveto.xinalive.ux.models.NewsLikeResponseModel;
import com.draveto.xinalive.ux.models.NewsResponseModel;
import com.draveto.xinalive.ux.models.OnlineChannelResponseModel;
import com.draveto.xinalive.ux.models.SearchChannelResponseModel;
import com.draveto.xinalive.ux.models.ShareResponseModel;
import com.draveto.xinalive.ux.models.StoriesResponseModel;

import java.util.HashMap;

/**
 * Implements both the contract the screen calls and the listener contract the interactor calls. A
 * single instance is therefore both the sender of requests and the receiver of their results, and
 * the two sides meet only through the view field.
 */
public class DmrPresenterImpl implements DmrPresenter, ResponseListener {
    /**
     * Assigned only in the constructor and never reassigned in this class, so every null check
     * below guards against a null that was passed in at construction.
     */
    private DmrListener view;
    /**
     * Built by the constructor with this presenter as its listener. Every outgoing request in this
     * class goes through it.
     */
    private DmrIntractor intractor;

    /**
     * The Context goes straight to the interactor and is not kept here. The view is stored before
     * the interactor is created, so it is already in place when the interactor first holds a
     * reference back to this object.
     */
    public DmrPresenterImpl(Context context, DmrListener view) {
        this.view = view;
        intractor = new DmrIntractorImpl(context, this);
    }

    /**
     * Clears nothing: view and intractor keep their references after this call. A response that
     * arrives later still passes the callbacks' null checks and reaches the view.
     */
    @Override
    public void destroy() {

    }

    /**
     * One of three requests that neither show progress nor check the view; fetchNotificationCount
     * and doNotificationView are the others. The map goes to the interactor unconditionally, and
     * no hideProgress is paired with a show here.
     */
    @Override
    public void fetchUserData(HashMap<String, String> params) {
        // The map is forwarded as the same object the caller passed. Nothing in this class reads,
        // copies or validates it, so which keys are required is decided past this point.
        intractor.fetchUserData(params);
    }

    /**
     * Soft guard, used by most request methods: progress is shown only when a view exists, but the
     * request is sent either way. With view null, fetchJDLTV still reaches the interactor, and the
     * resulting onSuccess or onFailure returns at its own null check. The response is therefore
     * dropped on arrival, not before sending.
     */
    @Override
    public void fetchJDLTV(HashMap<String, String> params) {
        if (view != null) {
            // showProgress runs before the request is dispatched. A result that comes back quickly
            // then finds the indicator already up, and its hideProgress is not followed by a late
            // show.
            view.showProgress();
        }
        intractor.fetchJDLTV(params);
    }

    @Override
    public void fetchLIVETV(HashMap<String, String> params) {
        if (view != null) {
            view.showProgress();
        }
        intractor.fetchLIVETV(params);
    }

    /**
     * Hard guard: with no view the method returns before calling the interactor, so no request is
     * made and no callback can follow. Nine request methods here use this form. Switching one to
     * the soft form would start sending a request whose result still has nowhere to go.
     */
    @Override
    public void fetchBecomePunyarjak(HashMap<String, String> params) {
        if (view == null) {
            return;
        }
        view.showProgress();
        intractor.fetchBecomePunyarjak(params);
    }

    @Override
    public void doAddPunyarjak(HashMap<String, String> params) {
        if (view != null) {
            view.showProgress();
        }
        intractor.doAddPunyarjak(params);
    }

    /**
     * Same soft guard as the other request methods. A comment posted with no view attached still
     * goes to the interactor, and only the screen update is lost.
     */
    @Override
    public void doComments(HashMap<String, String> params) {
        if (view != null) {
            view.showProgress();
        }
        intractor.doComments(params);
    }

    @Override
    public void fetchComments(HashMap<String, String> params) {
        if (view != null) {
            view.showProgress();
        }
        intractor.fetchComments(params);
    }

    @Override
    public void fetchExploreTv(HashMap<String, String> params) {
        if (view != null) {
            view.showProgress();
        }
        intractor.fetchExploreTv(params);
    }

    @Override
    public void fetchChannelNews(HashMap<String, String> params) {
        if (view != null) {
            view.showProgress();
        }
        intractor.fetchChannelNews(params);
    }

    @Override
    public void doNewsLike(HashMap<String, String> params) {
        if (view != null) {
            view.showProgress();
        }
        intractor.doNewsLike(params);
    }

    @Override
    public void fetchNewsDetail(HashMap<String, String> params) {
        if (view != null) {
            view.showProgress();
        }
        intractor.fetchNewsDetail(params);
    }

    @Override
    public void fetchAllNews(HashMap<String, String> params) {
        if (view != null) {
            view.showProgress();
        }
        intractor.fetchAllNews(params);
    }

    /**
     * Soft guard, so a version check is sent even when no screen is attached, and its result is
     * discarded by the callback's null check.
     */
    @Override
    public void checkVersion(HashMap<String, String> params) {
        if (view != null) {
            view.showProgress();
        }
        intractor.checkVersion(params);
    }

    @Override
    public void fetchChannelGallery(HashMap<String, String> params) {
        if (view != null) {
            view.showProgress();
        }
        intractor.fetchChannelGallery(params);
    }

    @Override
    public void fetchChannelAllVideos(HashMap<String, String> params) {
        if (view != null) {
            view.showProgress();
        }
        intractor.fetchChannelAllVideos(params);
    }

    @Override
    public void fetchNotification(HashMap<String, String> params) {
        if (view != null) {
            view.showProgress();
        }
        intractor.fetchNotification(params);
    }

    /**
     * Takes the parameter as map rather than params, but handles it the same way: it is passed on
     * unchanged after the optional progress call.
     */
    @Override
    public void doChannelFollow(HashMap<String, String> map) {
        if (view != null) {
            view.showProgress();
        }
        intractor.doChannelFollow(map);
    }

    @Override
    public void fetchChannelsLocation(HashMap<String, String> params) {
        if (view != null) {
            view.showProgress();
        }
        intractor.fetchChannelsLocation(params);
    }

    /**
     * Hard guard: a search with no view attached is not sent at all. When a view is present,
     * progress is shown first so the indicator is up before any result can hide it.
     */
    @Override
    public void searchChannels(HashMap<String, String> params) {
        if (view == null) {
            return;
        }
        view.showProgress();
        intractor.searchChannels(params);
    }

    @Override
    public void fetchGalleries(HashMap<String, String> params) {
        if (view != null) {
            view.showProgress();
        }
        intractor.fetchGalleries(params);
    }

    /**
     * Hard guard, like searchChannels. Both the progress call and the request are skipped together
     * when view is null, so no show or hide is issued for this call.
     */
    @Override
    public void fetchGalleryDetail(HashMap<String, String> params) {
        if (view == null) {
            return;
        }
        view.showProgress();
        intractor.fetchGalleryDetail(params);
    }

    @Override
    public void fetchOnlineChannel(HashMap<String, String> params) {
        if (view != null) {
            view.showProgress();
        }
        intractor.fetchOnlineChannel(params);
    }

    @Override
    public void fetchStoryDetail(HashMap<String, String> params) {
        if (view != null) {
            view.showProgress();
        }
        intractor.fetchStoryDetail(params);
    }

    @Override
    public void fetchChannelDetails(HashMap<String, String> params) {
        if (view != null) {
            view.showProgress();
        }
        intractor.fetchChannelDetails(params);
    }

    @Override
    public void fetchBroadcastDetail(HashMap<String, String> params) {
        if (view != null) {
            view.showProgress();
        }
        intractor.fetchBroadcastDetail(params);
    }

    @Override
    public void doGalleryLike(HashMap<String, String> params) {
        if (view != null) {
            view.showProgress();
        }
        intractor.doGalleryLike(params);
    }

    @Override
    public void fetchChannelContactUs(HashMap<String, String> params) {
        // Hard guard. The early return means fetchChannelContactUs on the interactor is never
        // reached without a view.
        if (view == null) {
            return;
        }
        view.showProgress();
        intractor.fetchChannelContactUs(params);
    }

    @Override
    public void fetchLiveTv(HashMap<String, String> params) {
        if (view != null) {
            view.showProgress();
        }
        intractor.fetchLiveTv(params);
    }

    @Override
    public void fetchFollowers(HashMap<String, String> params) {
        if (view != null) {
            view.showProgress();
        }
        intractor.fetchFollowers(params);
    }

    /**
     * fetchEventDetail and the getEventLike method below both use the hard guard, so with no view
     * neither the detail nor the like request leaves this class.
     */
    @Override
    public void fetchEventDetail(HashMap<String, String> params) {
        if (view == null) {
            return;
        }
        view.showProgress();
        intractor.fetchEventDetail(params);
    }

    @Override
    public void getEventLike(HashMap<String, String> params) {
        if (view == null) {
            return;
        }
        view.showProgress();
        intractor.getEventLike(params);
    }

    @Override
    public void fetchCategories(HashMap<String, String> params) {
        if (view != null) {
            view.showProgress();
        }
        intractor.fetchCategories(params);
    }

    /**
     * Soft guard: sendOTP and doMatchOTP below both dispatch even without a view, so the
     * interactor may send an OTP whose result no screen receives.
     */
    @Override
    public void sendOTP(HashMap<String, String> params) {
        if (view != null) {
            view.showProgress();
        }
        intractor.sendOTP(params);
    }

    @Override
    public void doMatchOTP(HashMap<String, String> params) {
        if (view != null) {
            view.showProgress();
        }
        intractor.doMatchOTP(params);
    }

    @Override
    public void doChannelAlert(HashMap<String, String> map) {
        if (view != null) {
            view.showProgress();
        }
        intractor.doChannelAlert(map);
    }

    /**
     * Hard guard on the like/unlike toggle. With no view, the toggle request is not sent and
     * nothing reaches the interactor.
     */
    @Override
    public void doGalleryImageLikeUnlike(HashMap<String, String> map) {
        if (view == null) {
            return;
        }
        view.showProgress();
        intractor.doGalleryImageLikeUnlike(map);
    }

    @Override
    public void fetchChannelGalleryImage(HashMap<String, String> params) {
        if (view != null) {
            view.showProgress();
        }
        intractor.fetchChannelGalleryImage(params);
    }

    @Override
    public void doSocialLogin(HashMap<String, String> map) {
        if (view != null) {
            view.showProgress();
        }
        intractor.doSocialLogin(map);
    }

    /**
     * Sends without showing progress or checking the view. A count refresh never puts up the
     * indicator, so it can run while another request's indicator is shown without interfering with
     * its show/hide pairing.
     */
    @Override
    public void fetchNotificationCount(HashMap<String, String> map) {
        intractor.fetchNotificationCount(map);
    }

    /**
     * Same silent form as fetchNotificationCount: no progress and no view check, so the request
     * goes out even with no view.
     */
    @Override
    public void doNotificationView(HashMap<String, String> params) {
        intractor.doNotificationView(params);
    }

    @Override
    public void doChannelFollowing(HashMap<String, String> map) {
        if (view != null) {
            view.showProgress();
        }
        intractor.doChannelFollowing(map);
    }

    /**
     * Hard guard: doFollowAlertChannels and doShared below return early without a view, unlike
     * doChannelFollow and doChannelFollowing, which always dispatch.
     */
    @Override
    public void doFollowAlertChannels(HashMap<String, String> map) {
        if (view == null) {
            return;
        }
        view.showProgress();
        intractor.doFollowAlertChannels(map);
    }

    @Override
    public void doShared(HashMap<String, String> params) {
        if (view == null) {
            return;
        }
        view.showProgress();
        intractor.doShared(params);
    }

    /**
     * Soft guard: the broadcast like is sent whether or not a view exists.
     */
    @Override
    public void doBroadcastLike(HashMap<String, String> map) {
        if (view != null) {
            view.showProgress();
        }
        intractor.doBroadcastLike(map);
    }

    /**
     * Pattern shared by most callbacks: return if there is no view, otherwise hide the indicator
     * and hand the model to the view's overload for the same type. Java picks among these
     * overloads by the static type the interactor passes. A new response type therefore needs its
     * own overload here and an onSuccess on DmrListener that accepts it.
     */
    @Override
    public void onSuccess(FollowerModel followerModel) {
        if (view == null) {
            return;
        }
        // Hiding comes before forwarding, so a view handler that immediately shows progress for a
        // follow-up request is not undone by a hide issued after it.
        view.hideProgress();
        view.onSuccess(followerModel);
    }

    @Override
    public void onSuccess(NewsResponseModel newsResponseModel) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onSuccess(newsResponseModel);
    }

    @Override
    public void onSuccess(LIVE_TvResponseModel live_tvResponseModel) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onSuccess(live_tvResponseModel);
    }

    @Override
    public void onSuccess(BecomePunyarjakResponseModel becomePunyarjakResponseModel) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onSuccess(becomePunyarjakResponseModel);
    }

    /**
     * Forwards without calling hideProgress. Any indicator shown for the request that led here
     * stays up unless the view hides it itself.
     */
    @Override
    public void onSuccess(StatusResponseModel statusResponseModel) {
        if (view == null) {
            return;
        }
        view.onSuccess(statusResponseModel);
    }

    @Override
    public void onSuccess(HomeVideosResponseModel homeVideosResponseModel) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onSuccess(homeVideosResponseModel);
    }

    @Override
    public void onSuccess(CommentViewModel commentViewModel) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onSuccess(commentViewModel);
    }

    @Override
    public void onSuccess(UserCommentModel userCommentModel) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onSuccess(userCommentModel);
    }

    @Override
    public void onSuccess(ExploreTvResponseModel exploreTvResponseModel) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onSuccess(exploreTvResponseModel);
    }

    @Override
    public void onSuccess(ChannelAllVideoModel channelAllVideoModel) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onSuccess(channelAllVideoModel);
    }

    @Override
    public void onSuccess(NotificationModel notificationModel) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onSuccess(notificationModel);
    }

    @Override
    public void onSuccess(JDL_TvResponseModel jdl_tvResponseModel) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onSuccess(jdl_tvResponseModel);
    }

    /**
     * Same hide-then-forward order as the other content callbacks. The model is passed to the view
     * as received, with no inspection here.
     */
    @Override
    public void onSuccess(ChannelNewsResponseModel xinaRedResponseModel) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onSuccess(xinaRedResponseModel);
    }

    @Override
    public void onSuccess(NewsLikeResponseModel newsLikeResponseModel) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onSuccess(newsLikeResponseModel);
    }

    @Override
    public void onSuccess(OnlineChannelResponseModel onlineChannelResponseModel) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onSuccess(onlineChannelResponseModel);
    }

    @Override
    public void onSuccess(ChannelDetailResponseModel channelDetailResponseModel) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onSuccess(channelDetailResponseModel);
    }

    @Override
    public void onSuccess(ChannelGalleryResponseModel galleryResponseModel) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onSuccess(galleryResponseModel);
    }

    @Override
    public void onSuccess(ChannelLocationResponseModel channelLocationResponseModel) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onSuccess(channelLocationResponseModel);
    }

    @Override
    public void onSuccess(SearchChannelResponseModel searchChannelResponseModel) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onSuccess(searchChannelResponseModel);
    }

    @Override
    public void onSuccess(BroadcastLikeResponseModel broadcastLikeResponseModel) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onSuccess(broadcastLikeResponseModel);
    }

    /**
     * Written as a positive null check instead of an early return, with the same effect. It also
     * skips hideProgress, so a count update never dismisses an indicator shown for another
     * request.
     */
    @Override
    public void onSuccess(NotificationCountModel notificationCountModel) {
        if (view != null) {
            view.onSuccess(notificationCountModel);
        }

    }

    @Override
    public void onSuccess(ChannelAlertModel channelAlertModel) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onSuccess(channelAlertModel);
    }

    @Override
    public void onSuccess(ChannelFollowModel channelFollowModel) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onSuccess(channelFollowModel);
    }

    @Override
    public void onSuccess(SendOtpModel sendOtpModel) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onSuccess(sendOtpModel);
    }

    @Override
    public void onSuccess(GalleryDetailResponseModel galleryDetailResponseModel) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onSuccess(galleryDetailResponseModel);
    }

    /**
     * Same guard and hide-then-forward order as the other callbacks; the blank line after the
     * guard changes nothing.
     */
    @Override
    public void onSuccess(ChannelContactUsResponseModel channelContactusResponseModel) {
        if (view == null) {
            return;
        }

        view.hideProgress();
        view.onSuccess(channelContactusResponseModel);
    }

    @Override
    public void onSuccess(BroadcastDetailResponseModel broadcastDetailResponseModel) {
        if (view == null) {
            return;
        }

        view.hideProgress();
        view.onSuccess(broadcastDetailResponseModel);
    }

    @Override
    public void onSuccess(EventDetailResponseModel eventDetailResponseModel) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onSuccess(eventDetailResponseModel);
    }

    @Override
    public void onSuccess(EventLikeResponseModel eventLikeResponseModel) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onSuccess(eventLikeResponseModel);
    }

    @Override
    public void onSuccess(CategoriesResponseModel categoriesResponseModel) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onSuccess(categoriesResponseModel);
    }

    /**
     * Forwards without hiding progress, like the StatusResponseModel and NotificationCountModel
     * callbacks. The view stays responsible for dismissing any indicator around the login.
     */
    @Override
    public void onSuccess(LoginModel loginModel) {
        if (view == null) {
            return;
        }
        view.onSuccess(loginModel);
    }

    @Override
    public void onSuccess(ChannelGalleryImageResponseModel channelGalleryImageResponseModel) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onSuccess(channelGalleryImageResponseModel);
    }

    @Override
    public void onSuccess(StoriesResponseModel storiesResponseModel) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onSuccess(storiesResponseModel);
    }

    /**
     * Hides progress and then forwards the OTP comparison result, closing the show made in
     * doMatchOTP when a view was present.
     */
    @Override
    public void onSuccess(CompareOTPModel compareOTPModel) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onSuccess(compareOTPModel);
    }

    @Override
    public void onSuccess(FollowerListModel followerListModel) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onSuccess(followerListModel);
    }

    @Override
    public void onSuccess(HomeGalleriesResponseModel homeGalleriesResponseModel) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onSuccess(homeGalleriesResponseModel);
    }

    @Override
    public void onSuccess(AlertModel alertModel) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onSuccess(alertModel);
    }

    @Override
    public void onSuccess(AddPunyarjakResponseModel addPunyarjakResponseModel) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onSuccess(addPunyarjakResponseModel);
    }

    @Override
    public void onSuccess(GalleryImageLikeResponseModel galleryImageLikeResponseModel) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onSuccess(galleryImageLikeResponseModel);
    }

    @Override
    public void onSuccess(GalleryLikeResponseModel galleryLikeResponseModel) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onSuccess(galleryLikeResponseModel);
    }

    /**
     * Positive null check with no hideProgress, the same shape as the NotificationCountModel
     * callback. The view receives the model while any indicator remains as it was.
     */
    @Override
    public void onSuccess(SocialNetworkingModel socialNetworkingModel) {
        if (view != null) {
            view.onSuccess(socialNetworkingModel);
        }
    }

    @Override
    public void onSuccess(LiveTvResponseModel liveTvResponseModel) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onSuccess(liveTvResponseModel);
    }

    @Override
    public void onSuccess(FollowChannelListResponseModel followChannelListResponseModel) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onSuccess(followChannelListResponseModel);
    }

    @Override
    public void onSuccess(ShareResponseModel shareResponseModel) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onSuccess(shareResponseModel);
    }

    /**
     * Standard hide-then-forward callback. When checkVersion showed progress with a view present,
     * a success arriving here dismisses it.
     */
    @Override
    public void onSuccess(AppUpdateResponseModel appUpdateResponseModel) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onSuccess(appUpdateResponseModel);
    }

    /**
     * Shared by every request, and it carries only a string, so nothing in this call tells the
     * view which request failed.
     */
    @Override
    public void onFailure(String errorMessage) {
        if (view == null) {
            return;
        }
        // Unlike the success path, the message is delivered before the indicator is hidden. The
        // view's onFailure therefore runs while the indicator is still showing, and hideProgress
        // follows it.
        view.onFailure(errorMessage);
        view.hideProgress();
    }
}
