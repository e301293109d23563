/*
 * Gives fragments the same empty default for every DmrListener result as the activity base, plus
 * an attached flag that tracks whether the fragment currently has a host. onAttach sets the flag
 * after the framework's own attach work, and onDetach clears it after detach finishes. Between
 * those calls, a subclass can read the flag before touching the host context. A result arriving
 * after detach still reaches the overload chosen by its compile-time type; only the subclass's own
 * check of attached decides whether the result is used.
 */
package com.draveto.xinalive.ux;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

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
import com.draveto.xinalive.ux.listeners.DmrListener;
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

public abstract class DmrFragment extends Fragment implements DmrListener {

    /**
     * Starts false because onAttach has not run yet. It goes true and then false once per
     * attach/detach cycle, and a fragment added again after detaching sets it true again.
     */
    protected boolean attached = false;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one and
     * each subclass's must stay public and take no arguments; per-instance data belongs in the
     * arguments Bundle.
     */
    public DmrFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // super comes first because Fragment throws if its own onAttach is skipped, and the flag
        // is set only once the framework holds the context.
        super.onAttach(context);
        attached = true;
    }

    @Override
    public void onDetach() {
        // Cleared after super.onDetach, so the flag still reads true during the framework's detach
        // work. Code in a subclass override that runs before calling this also sees true.
        super.onDetach();
        attached = false;
    }

    /**
     * A login result reaching a fragment that doesn't override this is dropped silently, whether
     * attached is true or not.
     */
    @Override
    public void onSuccess(@NonNull LoginModel loginModel) {}

    @Override
    public void onSuccess(@NonNull SendOtpModel sendOtpModel) {}

    @Override
    public void onSuccess(@NonNull SocialNetworkingModel socialNetworkingModel) {}

    @Override
    public void onSuccess(@NonNull CompareOTPModel compareOTPModel) {}

    @Override
    public void onSuccess(@NonNull NotificationModel notificationModel) {}

    /**
     * As in the activity base, notification counts and notification lists are distinct types and
     * need separate overrides.
     */
    @Override
    public void onSuccess(@NonNull NotificationCountModel countModel) {}

    @Override
    public void onSuccess(@NonNull ChannelDetailResponseModel channelDetailModel) {}

    @Override
    public void onSuccess(@NonNull UserCommentModel userCommentModel) {}

    @Override
    public void onSuccess(@NonNull StatusResponseModel statusResponseModel) {}

    @Override
    public void onSuccess(@NonNull FollowChannelListResponseModel followChannelListResponseModel) {}

    @Override
    public void onSuccess(@NonNull FollowerListModel followerListResponseModel) {}

    @Override
    public void onSuccess(@NonNull ChannelFollowModel followChannelResponseModel) {}

    @Override
    public void onSuccess(@NonNull ChannelAlertModel channelAlertResponseModel) {}

    @Override
    public void onSuccess(@NonNull AlertModel alertModel) {}

    @Override
    public void onSuccess(@NonNull AddPunyarjakResponseModel response) {}

    @Override
    public void onSuccess(@NonNull BecomePunyarjakResponseModel punyarjakResponseModel) {}

    /**
     * LIVE_TvResponseModel and LiveTvResponseModel differ only in case but are different
     * overloads, so a handler written for one never receives the other.
     */
    @Override
    public void onSuccess(@NonNull LIVE_TvResponseModel response) {}

    @Override
    public void onSuccess(@NonNull ChannelGalleryImageResponseModel response) {}

    @Override
    public void onSuccess(@NonNull ChannelNewsResponseModel response) {}

    @Override
    public void onSuccess(@NonNull EventDetailResponseModel eventModel) {}

    @Override
    public void onSuccess(@NonNull OnlineChannelResponseModel response) {}

    /**
     * A subclass handling video lists should check attached before calling getContext() or
     * getActivity(), which return null once onDetach has run.
     */
    @Override
    public void onSuccess(@NonNull ChannelAllVideoModel channelAllVideoModel) {}

    @Override
    public void onSuccess(@NonNull LiveTvResponseModel response) {}

    @Override
    public void onSuccess(@NonNull JDL_TvResponseModel jdlTvResponseModel) {}

    @Override
    public void onSuccess(@NonNull ChannelContactUsResponseModel contactUsResponseModel) {}

    @Override
    public void onSuccess(@NonNull ChannelLocationResponseModel channelLocationResponseModel) {}

    @Override
    public void onSuccess(@NonNull GalleryLikeResponseModel galleryLikeResponseModel) {}

    @Override
    public void onSuccess(@NonNull GalleryImageLikeResponseModel imageLikeResponseModel) {}

    @Override
    public void onSuccess(@NonNull ChannelGalleryResponseModel channelGalleryResponseModel) {}

    @Override
    public void onSuccess(@NonNull GalleryDetailResponseModel galleryDetailResponseModel) {}

    @Override
    public void onSuccess(@NonNull CommentViewModel commentViewResponseModel) {}

    @Override
    public void onSuccess(@NonNull FollowerModel followerModel) {}

    @Override
    public void onSuccess(@NonNull NewsResponseModel newsResponseModel) {}

    @Override
    public void onSuccess(@NonNull AppUpdateResponseModel updateResponseModel) {}

    @Override
    public void onSuccess(@NonNull NewsLikeResponseModel likeResponseModel) {}

    @Override
    public void onSuccess(@NonNull EventLikeResponseModel likeResponseModel) {}

    @Override
    public void onSuccess(@NonNull CategoriesResponseModel categoriesResponseModel) {}

    @Override
    public void onSuccess(@NonNull SearchChannelResponseModel searchChannelResponseModel) {}

    @Override
    public void onSuccess(@NonNull ExploreTvResponseModel exploreTvResponseModel) {}

    @Override
    public void onSuccess(@NonNull ShareResponseModel shareResponseModel) {}

    @Override
    public void onSuccess(@NonNull BroadcastLikeResponseModel broadcastLikeResponseModel) {}

    @Override
    public void onSuccess(@NonNull BroadcastDetailResponseModel broadcastDetailResponseModel) {}

    @Override
    public void onSuccess(@NonNull StoriesResponseModel storiesResponseModel) {}

    @Override
    public void onSuccess(@NonNull HomeVideosResponseModel homeVideosResponseModel) {}

    /**
     * This is the last empty handler. Adding a method to DmrListener needs a matching empty one
     * here as well as in the activity base, or every concrete fragment must implement it.
     */
    @Override
    public void onSuccess(@NonNull HomeGalleriesResponseModel homeGalleriesResponseModel) {}

}
