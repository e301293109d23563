/*
 * Declares callbacks for reporting outcomes: hooks to show a message or toggle progress, a network
 * error hook, a failure path carrying a text message, and an onSuccess overload for each response
 * model type. Java picks which onSuccess runs from the static type of the argument, so code
 * holding a concrete model reaches its handler without casts. This interface repeats the onFailure
 * and onSuccess signatures of ResponseListener but does not extend it, so a reference of one type
 * cannot be passed where the other is required.
 */
package com.draveto.xinalive.ux.listeners;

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

public interface DmrListener {
    /**
     * showMessage, showProgress, hideProgress and onNetworkError appear only here and not in
     * ResponseListener. An implementation of this interface must provide them on top of the shared
     * result callbacks.
     */
    void showMessage(String message);

    /**
     * The interface does not tie showProgress to hideProgress, so keeping the two balanced around
     * each request is left to whoever calls them.
     */
    void showProgress();

    void hideProgress();

    /**
     * Unlike onFailure, this hook takes no argument, so it can signal only that a network error
     * happened, not any detail about it.
     */
    void onNetworkError();

    void onFailure(String message);

    /**
     * The onSuccess overloads differ only in parameter type. An argument declared as Object
     * matches none of them and does not compile, and a null should be cast to the intended model
     * type so the call selects the handler meant for it.
     */
    void onSuccess(SendOtpModel response);

    void onSuccess(CompareOTPModel response);

    void onSuccess(CommentViewModel commentViewModel);

    void onSuccess(UserCommentModel userCommentModel);

    void onSuccess(LoginModel response);

    void onSuccess(SocialNetworkingModel response);

    void onSuccess(StatusResponseModel statusResponseModel);

    void onSuccess(FollowerListModel response);

    void onSuccess(FollowerModel response);

    void onSuccess(NotificationCountModel response);

    void onSuccess(NotificationModel response);

    void onSuccess(ChannelFollowModel response);

    void onSuccess(ChannelAlertModel response);

    void onSuccess(HomeVideosResponseModel homeVideosResponseModel);

    void onSuccess(HomeGalleriesResponseModel homeGalleriesResponseModel);

    void onSuccess(CategoriesResponseModel categoriesResponseModel);

    void onSuccess(OnlineChannelResponseModel onlineChannelResponseModel);

    void onSuccess(ChannelGalleryResponseModel channelGalleryResponseModel);

    void onSuccess(ChannelContactUsResponseModel channelContactUsResponseModel);

    void onSuccess(ChannelAllVideoModel channelAllVideoModel);

    void onSuccess(ExploreTvResponseModel exploreTvResponseModel);

    void onSuccess(GalleryDetailResponseModel galleryDetailResponseModel);

    void onSuccess(ChannelGalleryImageResponseModel channelGalleryImageResponseModel);

    void onSuccess(ChannelNewsResponseModel channelNewsResponseModel);

    /**
     * Some model types come from the model package and the rest from ux.models. An overload is
     * bound to the fully qualified type, so a class with the same simple name in the other package
     * would not match this handler.
     */
    void onSuccess(ChannelDetailResponseModel channelDetailResponse);

    void onSuccess(EventDetailResponseModel eventDetailResponse);

    /**
     * LIVE_TvResponseModel and LiveTvResponseModel are distinct types with distinct handlers. An
     * implementation must define both, and a response typed as one never reaches the method for
     * the other.
     */
    void onSuccess(LIVE_TvResponseModel liveTvResponseModel);

    void onSuccess(EventLikeResponseModel response);

    void onSuccess(AlertModel alertModel);

    void onSuccess(ShareResponseModel shareResponseModel);

    void onSuccess(JDL_TvResponseModel jdlTvResponseModel);

    void onSuccess(AppUpdateResponseModel appUpdateResponseModel);

    void onSuccess(BroadcastDetailResponseModel broadcastDetailResponse);

    void onSuccess(NewsResponseModel newsResponse);

    void onSuccess(StoriesResponseModel storiesResponse);

    void onSuccess(LiveTvResponseModel liveTvResponse);

    void onSuccess(FollowChannelListResponseModel followChannelListResponseModel);

    void onSuccess(ChannelLocationResponseModel channelLocationResponseModel);

    void onSuccess(SearchChannelResponseModel searchChannelResponseModel);

    void onSuccess(BecomePunyarjakResponseModel becomePunyarjakResponseModel);

    void onSuccess(AddPunyarjakResponseModel addPunyarjakResponseModel);

    void onSuccess(BroadcastLikeResponseModel response);

    void onSuccess(NewsLikeResponseModel response);

    void onSuccess(GalleryLikeResponseModel galleryLikeResponseModel);

    void onSuccess(GalleryImageLikeResponseModel galleryImageLikeResponseModel);


}
