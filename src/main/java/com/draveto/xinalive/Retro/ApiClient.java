/*
 * Declares the Retrofit service interface for the app's backend: each abstract method maps to one
 * HTTP request, and a Retrofit instance generates the implementation, whose methods return an
 * unstarted Call. Nearly every request is a form-encoded POST. Its body keys come either from
 * @Field names or from the entries of a map the caller builds. Three requests are GETs, one with
 * no parameters and two with query maps, and two are multipart uploads. Several endpoints can be
 * reached through both a fixed-argument method and a map method, so a caller using the map form
 * must supply the same key names to send an equal body. The interface holds no state, and no call
 * depends on another having run first.
 */
package com.draveto.xinalive.Retro;

import com.draveto.xinalive.model.AlertModel;
import com.draveto.xinalive.model.BannerModel;
import com.draveto.xinalive.model.BroadCastResponseModel;
import com.draveto.xinalive.model.ChannelAlertModel;
import com.draveto.xinalive.model.ChannelAllVideoModel;
import com.draveto.xinalive.model.ChannelDetailResponseModel;
import com.draveto.xinalive.model.ChannelFollowModel;
import com.draveto.xinalive.model.ChannelListModel;
import com.draveto.xinalive.model.CommentViewModel;
import com.draveto.xinalive.model.CompareOTPModel;
import com.draveto.xinalive.model.CompleteYourProfileModel;
import com.draveto.xinalive.model.EventScheduleModel;
import com.draveto.xinalive.model.FeedbackModel;
import com.draveto.xinalive.model.FollowListOfflineModel;
import com.draveto.xinalive.model.FollowerListModel;
import com.draveto.xinalive.model.FollowerModel;
import com.draveto.xinalive.model.ForgotpasswordModel;
import com.draveto.xinalive.model.HelpModel;
import com.draveto.xinalive.model.InserBroadCastModel;
import com.draveto.xinalive.model.JDLTvResponseModel;
import com.draveto.xinalive.model.LikesModel;
import com.draveto.xinalive.model.LikesModel2;
import com.draveto.xinalive.model.LoginModel;
import com.draveto.xinalive.model.NotificationCountModel;
import com.draveto.xinalive.model.NotificationModel;
import com.draveto.xinalive.model.ResetPasswordPojo;
import com.draveto.xinalive.model.SainMemberModel;
import com.draveto.xinalive.model.SaintListModel;
import com.draveto.xinalive.model.SendOtpModel;
import com.draveto.xinalive.model.ShowBroadCastModel;
import com.draveto.xinalive.model.SignUpModel;
import com.draveto.xinalive.model.SocialNetworkingModel;
import com.draveto.xinalive.model.StatusResponseModel;
import com.draveto.xinalive.model.TypeListModel;
import com.draveto.xinalive.model.UpdateImageModel;
import com.draveto.xinalive.model.UpdateProfilesFieldsModel;
import com.draveto.xinalive.model.UserChannelModel;
import com.draveto.xinalive.model.UserCommentModel;
import com.draveto.xinalive.model.UserEventModel;
import com.draveto.xinalive.model.UserFollowAlertModel;
import com.draveto.xinalive.model.VideoFirstPojo;
import com.draveto.xinalive.model.ViewsModel;
import com.draveto.xinalive.model.WorkWithJDLModel;
import com.draveto.xinalive.model.YouTubeStaticsModel;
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
import com.draveto.xinalive.ux.models.LIVE_TvResponseModel;
import com.draveto.xinalive.ux.models.LiveTvResponseModel;
import com.draveto.xinalive.ux.models.NewsLikeResponseModel;
import com.draveto.xinalive.ux.models.NewsResponseModel;
import com.draveto.xinalive.ux.models.OnlineChannelResponseModel;
import com.draveto.xinalive.ux.models.SearchChannelResponseModel;
import com.draveto.xinalive.ux.models.ShareResponseModel;
import com.draveto.xinalive.ux.models.StoriesResponseModel;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * Paths have no leading slash, so Retrofit resolves each one against the full base URL of the
 * creating instance, including any path that URL carries; for that to work the base URL must end
 * in a slash. Each returned Call runs only once, through execute() or enqueue(); clone it to
 * repeat a request.
 */
public interface ApiClient {

    @FormUrlEncoded
    @POST("api/userchannel.php")
    Call<UserChannelModel> create_user_channel(@Field("name") String name, @Field("mobile") String mobile,
                                               @Field("email") String email, @Field("city") String city,
                                               @Field("state") String state, @Field("country") String country,
                                               @Field("category") String category, @Field("channelname") String channelname,
                                               @Field("message") String message, @Field("qualification") String qualification
    );

    /**
     * Sends the same contact keys as create_user_channel, minus channelname and qualification, to
     * a separate endpoint.
     */
    @FormUrlEncoded
    @POST("api/userevent.php")
    Call<UserEventModel> createUserEvent(@Field("name") String name, @Field("mobile") String mobile,
                                         @Field("email") String email, @Field("city") String city,
                                         @Field("state") String state, @Field("country") String country,
                                         @Field("category") String category, @Field("message") String message);


    /**
     * Help and feedback share the same two keys, mobile and message, and differ only in the
     * endpoint they reach and the model they parse into.
     */
    @FormUrlEncoded
    @POST("api/help.php")
    Call<HelpModel> send_help(@Field("mobile") String mobile,
                              @Field("message") String message
    );

    @FormUrlEncoded
    @POST("api/feedback.php")
    Call<FeedbackModel> send_feedback(@Field("mobile") String mobile,
                                      @Field("message") String message
    );

    /**
     * Posts the same userid and broadcastid pair as getdetails_Likes, but to likes2.php, and
     * parses the reply into a different model.
     */
    @FormUrlEncoded
    @POST("api/likes2.php")
    Call<LikesModel2> getdetails_Likes2(@Field("userid") String userid,
                                        @Field("broadcastid") String broadcastid

    );

    /**
     * doChannelAlert reaches the same alert.php endpoint with a map, so that map must hold userid
     * and channelid to send an equal body.
     */
    @FormUrlEncoded
    @POST("api/alert.php")
    Call<AlertModel> getdetails_Alert(@Field("userid") String userid,
                                      @Field("channelid") String channelid

    );


    /**
     * Posts mobile, otp and tokenid to compare_otp.php. The map overload of this name reaches the
     * same endpoint, so its map needs these three keys to produce the same request.
     */
    @FormUrlEncoded
    @POST("api/compare_otp.php")
    Call<CompareOTPModel> getMobVerification(@Field("mobile") String mobile,
                                             @Field("otp") String otp,
                                             @Field("tokenid") String tokenid);


    /**
     * fetchUserData reaches the same login.php endpoint with a map; to match this method, that map
     * needs the keys user and tokenid.
     */
    @FormUrlEncoded
    @POST("api/login.php")
    Call<LoginModel> getLogin(@Field("user") String user,
                              @Field("tokenid") String tokenid);

    @FormUrlEncoded
    @POST("api/send_otp.php")
    Call<SendOtpModel> getOTP(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("api/send_otp.php")
    Call<SendOtpModel> sendOTP(@FieldMap Map<String, String> map);

    /**
     * Arguments bind by position in the order name, email, mobile, gender, password, tokenid.
     * Swapping two strings at a call site still compiles but sends each value under the wrong key.
     */
    @FormUrlEncoded
    @POST("api/signup.php")
    Call<SignUpModel> getRegistered(@Field("name") String name,
                                    @Field("email") String email,
                                    @Field("mobile") String mobile,
                                    @Field("gender") String gender,
                                    @Field("password") String password,
                                    @Field("tokenid") String tokenid);

    /**
     * Unlike the older endpoints, this path has no .php suffix, and it is a different endpoint
     * from the follower.php used by doChannelFollow and getdetails_Follower.
     */
    @FormUrlEncoded
    @POST("api/channelFollow")
    Call<ChannelFollowModel> doChannelFollowing(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("api/login.php")
    Call<LoginModel> fetchUserData(@FieldMap Map<String, String> map);


    /**
     * Both getSocialNetReg overloads post to outside_user.php; the map overload needs the keys
     * name, email, google_id, image and tokenid to send what this one sends.
     */
    @FormUrlEncoded
    @POST("api/outside_user.php")
    Call<SocialNetworkingModel> getSocialNetReg(@Field("name") String name,
                                                @Field("email") String email,
                                                @Field("google_id") String google_id,
                                                @Field("image") String image, @Field("tokenid") String tokenid);

    @FormUrlEncoded
    @POST("api/outside_user.php")
    Call<SocialNetworkingModel> getSocialNetReg(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("api/compare_otp.php")
    Call<CompareOTPModel> getMobVerification(@FieldMap Map<String, String> map);


    /**
     * Posts to offline_broadcast.php but parses into the same model as get24tirthankar.
     */
    @FormUrlEncoded
    @POST("api/offline_broadcast.php")
    Call<JDLTvResponseModel> getdetailsOfflineShowBrdModel(@Field("userid") String userid);

    /*
    * Get Banner
    * */
    @FormUrlEncoded
    @POST("api/showbanner.php")
    Call<BannerModel> getBanner(@Field("category") String category);


    /**
     * fetchChannelVideoAll reaches the same channelvedio.php endpoint; its map needs userid and
     * channelid to match this method.
     */
    @FormUrlEncoded
    @POST("api/channelvedio.php")
    Call<ChannelAllVideoModel> getAllChannelVideo(@Field("userid") String userid,
                                                  @Field("channelid") String channelid);


    /**
     * In several places the parameter names differ from the keys: mjainims is sent under jainms
     * and mdigamber under digamber. The key, not the parameter name, is what goes out. The image
     * value is sent as a plain form string, not as a file part.
     */
    @FormUrlEncoded
    @POST("api/complete_profile.php")
    Call<CompleteYourProfileModel> getCompleteProfile(
            @Field("dob") String dob,
            @Field("user") String user,
            @Field("country") String mcountry,
            @Field("state") String mstate,
            @Field("city") String mcity,
            @Field("digamber") String mdigamber,
            @Field("bakiwal") String mbakiwal,
            @Field("jainms") String mjainims,
            @Field("image") String mimage);


    @FormUrlEncoded
    @POST("api/show_broadcast.php")
    Call<ShowBroadCastModel> getdetails(@Field("userid") String userid);


    /**
     * aacharyalist.php, jain_paathshala.php and 24tirthankar_all.php each take only a userid and
     * all parse into SaintListModel.
     */
    @FormUrlEncoded
    @POST("api/aacharyalist.php")
    Call<SaintListModel> getAllSaintDetail(@Field("userid") String userid);


    @FormUrlEncoded
    @POST("api/24tirthankar.php")
    Call<JDLTvResponseModel> get24tirthankar(@Field("userid") String userid);


    @FormUrlEncoded
    @POST("api/jain_paathshala.php")
    Call<SaintListModel> getAllJainPaathshalaDetail(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("api/24tirthankar_all.php")
    Call<SaintListModel> getAllTirthankarDetail(@Field("userid") String userid);


    /**
     * Channel detail can be reached three ways. This method and fetchChannelDetails post to
     * channeldetail.php, while fetchChannelDetail posts to getChannelDetail. All three parse into
     * ChannelDetailResponseModel.
     */
    @FormUrlEncoded
    @POST("api/channeldetail.php")
    Call<ChannelDetailResponseModel> getChannelDetail(@Field("channelid") String channelid,
                                                      @Field("userid") String userid);

    @FormUrlEncoded
    @POST("api/channeldetail.php")
    Call<ChannelDetailResponseModel> fetchChannelDetails(@FieldMap Map<String, String> map);


    /**
     * Differs from fetchChannelDetails by a single letter but targets api/getChannelDetail, so the
     * two cannot be swapped.
     */
    @FormUrlEncoded
    @POST("api/getChannelDetail")
    Call<ChannelDetailResponseModel> fetchChannelDetail(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("api/aacharyamember.php")
    Call<SainMemberModel> getAcharyaMember(@Field("aacharyaid") String aacharyaid);


    /**
     * Parses into the same broadcast model as getdetails. The body carries aacharyaid, a free-text
     * value under text, and the caller's userid.
     */
    @FormUrlEncoded
    @POST("api/aacharyamemberdetail.php")
    Call<ShowBroadCastModel> getAcharyaMemberDetail(@Field("aacharyaid") String aacharyaid,
                                                    @Field("text") String text,
                                                    @Field("userid") String userid);

    @FormUrlEncoded
    @POST("api/forgot_password.php")
    Call<ForgotpasswordModel> getForgotPasswordEmail(@Field("email") String email);


    /**
     * Thirteen form fields bound by position. The keys are spelled longitute and latitute, and
     * longitude comes before latitude in the argument list. Dates and times are sent as separate
     * strings with no formatting applied here.
     */
    @FormUrlEncoded
    @POST("api/insert_boardcast.php")
    Call<InserBroadCastModel> getInsertdetails(@Field("channel_name") String channelname,
                                               @Field("title") String title,
                                               @Field("description") String dec,
                                               @Field("title_type") String titletype,
                                               @Field("longitute") String longitude,
                                               @Field("latitute") String latitude,
                                               @Field("url") String url,
                                               @Field("status") String status,
                                               @Field("sponsors") String sponsor,
                                               @Field("start_date") String startdate,
                                               @Field("end_date") String enddate,
                                               @Field("start_time") String starttime,
                                               @Field("end_time") String endtime);

    /**
     * Argument order is old password, new password, then user; all three are sent together in one
     * form body.
     */
    @FormUrlEncoded
    @POST("api/change_password.php")
    Call<ResetPasswordPojo> getPassword(@Field("old_password") String old,
                                        @Field("new_password") String newpwd,
                                        @Field("user") String user);

    /**
     * The key here is spelled boardcastid, while the likes, views and share requests use
     * broadcastid.
     */
    @FormUrlEncoded
    @POST("api/boardcastdetail.php")
    Call<BroadCastResponseModel> getVideoDetail(@Field("boardcastid") String boardcastid,
                                                @Field("userid") String userid);

    @FormUrlEncoded
    @POST("api/channel_list.php")
    Call<ChannelListModel> getdetailsChannelSpinner(@Field("name") String name
    );

    @FormUrlEncoded
    @POST("api/type_list.php")
    Call<TypeListModel> getdetailsTypeSpinner(@Field("id") String id

    );

    @FormUrlEncoded
    @POST("api/schedule_list.php")
    Call<EventScheduleModel> getdetailsEventSpinner(@Field("combine") String combine

    );

    /**
     * doChannelFollow reaches the same follower.php with a map; it needs userid and channelid to
     * send the same body.
     */
    @FormUrlEncoded
    @POST("api/follower.php")
    Call<FollowerModel> getdetails_Follower(@Field("userid") String userid,
                                            @Field("channelid") String channelid
    );

    /**
     * The only request in this group that carries no userid, just the broadcastid.
     */
    @FormUrlEncoded
    @POST("api/view.php")
    Call<ViewsModel> getdetails_Views(@Field("broadcastid") String broadcastid

    );

    @FormUrlEncoded
    @POST("api/likes.php")
    Call<LikesModel> getdetails_Likes(@Field("userid") String userid,
                                      @Field("broadcastid") String broadcastid
    );


    /**
     * userfollowlist.php and followlist_offline.php both take only the userid but parse into
     * different models.
     */
    @FormUrlEncoded
    @POST("api/userfollowlist.php")
    Call<UserFollowAlertModel> getuser_followers_alert(@Field("userid") String userid);


    @FormUrlEncoded
    @POST("api/followlist_offline.php")
    Call<FollowListOfflineModel> getdetailsFollowListOffline(@Field("userid") String userid);


    /**
     * Fourteen fields bound by position. The oldpwd argument is sent under password and the
     * watsapp argument under whatapp. Renaming parameters changes nothing that is sent, but
     * reordering arguments at a call site does.
     */
    @FormUrlEncoded
    @POST("api/update_profile.php")
    Call<UpdateProfilesFieldsModel> getUpdateProfile_fields(
            @Field("email") String email,
            @Field("password") String oldpwd,
            @Field("mobile") String mobile,
            @Field("whatapp") String watsapp,
            @Field("gender") String gender,
            @Field("name") String name,
            @Field("dob") String dob,
            @Field("country") String country,
            @Field("state") String state,
            @Field("city") String city,
            @Field("userid") String userId,
            @Field("jainims") String jainims,
            @Field("digamber") String digamber,
            @Field("bakiwal") String bakiwal);


    /**
     * Posts only name and userid to update_name.php, yet parses into the same model as
     * getUpdateProfile_fields.
     */
    @FormUrlEncoded
    @POST("api/update_name.php")
    Call<UpdateProfilesFieldsModel> getUpdateProfile_name(
            @Field("name") String name,
            @Field("userid") String userid
    );

    /**
     * The image is sent as a form string field, not as a multipart file.
     */
    @FormUrlEncoded
    @POST("api/image.php")
    Call<UpdateImageModel> getUpdateProfile(@Field("userid") String userid,
                                            @Field("image") String image
    );


    @Multipart
    @POST("api/workwithjdl.php")
    Call<WorkWithJDLModel> workwithjdl(@Part("name") String name,
                                       @Part("mobile") String mobile,
                                       @Part("email") String mail,
                                       @Part("city") String city,
                                       @Part("state") String state,
                                       @Part("country") String country,
                                       @Part("qualification") String qualification,
                                       @Part("message") String message,
                                       @Part MultipartBody.Part filepart);

    /**
     * Work with JDL No File
     */
    @FormUrlEncoded
    @POST("api/workwithjdl2.php")
    Call<WorkWithJDLModel> workwithjdl2(@Field("name") String name,
                                        @Field("mobile") String mobile,
                                        @Field("email") String mail,
                                        @Field("city") String city,
                                        @Field("state") String state,
                                        @Field("country") String country,
                                        @Field("qualification") String qualification,
                                        @Field("message") String message
    );

    /**
     * fetchNotification and getNotification share notification.php; the map form needs userid and
     * notificationid to match. The notifyid argument is sent under notificationid.
     */
    @FormUrlEncoded
    @POST("api/notification.php")
    Call<NotificationModel> fetchNotification(@FieldMap Map<String, String> map
    );

    @FormUrlEncoded
    @POST("api/notification.php")
    Call<NotificationModel> getNotification(@Field("userid") String userid,
                                            @Field("notificationid") String notifyid
    );


    /**
     * Posts to notification_count.php but parses into NotificationModel, while
     * fetchNotificationCount posts to notificationview.php and uses NotificationCountModel.
     */
    @FormUrlEncoded
    @POST("api/notification_count.php")
    Call<NotificationModel> getNotification_count(@Field("userid") String userid);


    @FormUrlEncoded
    @POST("api/comment_view.php")
    Call<CommentViewModel> fetchComments(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("api/alert.php")
    Call<AlertModel> doChannelAlert(@FieldMap Map<String, String> map);

    /**
     * alert.php and channelAlert are separate endpoints with separate models, so doChannelAlert
     * and doChannelAlerts are not interchangeable.
     */
    @FormUrlEncoded
    @POST("api/channelAlert")
    Call<ChannelAlertModel> doChannelAlerts(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/comment.php")
    Call<UserCommentModel> doComments(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/follower.php")
    Call<FollowerModel> doChannelFollow(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/notificationview.php")
    Call<NotificationCountModel> fetchNotificationCount(@FieldMap Map<String, String> map);

    /**
     * notificationchange.php replies into the shared StatusResponseModel, which doShare also uses.
     */
    @FormUrlEncoded
    @POST("api/notificationchange.php")
    Call<StatusResponseModel> fetchNotificationView(@FieldMap Map<String, String> map);


    /**
     * fetchFollowers reaches the same followerlist.php; its map needs channelid to match this
     * method.
     */
    @FormUrlEncoded
    @POST("api/followerlist.php")
    Call<FollowerListModel> getFollowerList(
            @Field("channelid") String channelid

    );

    @FormUrlEncoded
    @POST("api/followerlist.php")
    Call<FollowerListModel> fetchFollowers(
            @FieldMap Map<String, String> map

    );

    /**
     * doShared is a separate path, api/getShare, that takes a map and returns ShareResponseModel.
     */
    @FormUrlEncoded
    @POST("api/share.php")
    Call<StatusResponseModel> doShare(@Field("userid") String userid,
                                      @Field("broadcastid") String broadcastid
    );

    /**
     * The file part comes first, followed by a String part under the name file; argument order
     * fixes the order of the parts in the body.
     */
    @Multipart
    @POST("api/workwithjdlpdf.php")
    Call<WorkWithJDLModel> workwithjdlpdf(@Part MultipartBody.Part filepart,
                                          @Part("file") String file);


    /**
     * The only request with no parameters at all; a GET sends no body, so the URL alone goes out.
     */
    @GET("api/channel.php")
    Call<VideoFirstPojo> getFirstVideo();


    /**
     * Each map entry becomes a URL query parameter, encoded by Retrofit, and a null key or value
     * throws IllegalArgumentException. Unlike every other path here, this one has no api prefix,
     * so it resolves directly under the base URL's path.
     */
    @GET("videos")
    Call<YouTubeStaticsModel> getYoutubeStatics(@QueryMap HashMap<String, String> map);


    /**
     * jdl_tv and live_tv have no .php suffix. fetchLIVETV and fetchLiveTv differ only in letter
     * case, yet they reach different paths and parse into different models.
     */
    @FormUrlEncoded
    @POST("api/jdl_tv")
    Call<HomeVideosResponseModel> fetchJDLTV(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/live_tv")
    Call<LIVE_TvResponseModel> fetchLIVETV(@FieldMap Map<String, String> map);

    /**
     * The api1.1/ prefix puts this endpoint, along with exploretv.php and version.php, under a
     * different path segment from the api/ requests.
     */
    @FormUrlEncoded
    @POST("api1.1/live_tv.php")
    Call<LiveTvResponseModel> fetchLiveTv(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api1.1/exploretv.php")
    Call<ExploreTvResponseModel> fetchExploreTv(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("api/getOnlineChannel")
    Call<OnlineChannelResponseModel> fetchOnlineChannel(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("api/getSerachChannel")
    Call<SearchChannelResponseModel> searchChannels(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("api/getFollowAlertChannels")
    Call<FollowChannelListResponseModel> getFollowAlertChannel(@FieldMap Map<String, String> map);

    /**
     * From here on, most endpoints take a single map whose keys the caller chooses. Nothing in
     * this interface checks that required keys are present; a missing key simply leaves that field
     * out of the body.
     */
    @FormUrlEncoded
    @POST("api/getBroadcastDetail")
    Call<BroadcastDetailResponseModel> fetchBroadcastDetail(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("api/getAllChannelgallery")
    Call<ChannelGalleryResponseModel> fetchChannelGallery(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getgalleryDetails")
    Call<ChannelGalleryImageResponseModel> fetchChannelGalleryImage(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getChannelNews")
    Call<ChannelNewsResponseModel> fetchChannelNews(@FieldMap Map<String, String> map);


    /**
     * fetchNewsDetail and fetchHomeNews share NewsResponseModel but post to getNewsDetail and
     * getAllNews respectively.
     */
    @FormUrlEncoded
    @POST("api/getNewsDetail")
    Call<NewsResponseModel> fetchNewsDetail(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getUpcomingEventDetail")
    Call<EventDetailResponseModel> fetchEventDetail(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getChannelContactUs")
    Call<ChannelContactUsResponseModel> fetchChannelContactUs(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("api/getAllNews")
    Call<NewsResponseModel> fetchHomeNews(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("api/getHomeGallery")
    Call<HomeGalleriesResponseModel> fetchGalleries(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("api/getStoryDetail")
    Call<StoriesResponseModel> fetchStoryDetail(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("api/getGalleryDetail")
    Call<GalleryDetailResponseModel> fetchGalleryDetail(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("api/channel_location2.php")
    Call<ChannelLocationResponseModel> fetchChannelsLocation(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("api/channelvedio.php")
    Call<ChannelAllVideoModel> fetchChannelVideoAll(@FieldMap Map<String, String> map);


    /**
     * Each like and share action posts to its own endpoint and parses into its own response model;
     * getEventLike is a form POST like the others, despite its get prefix.
     */
    @FormUrlEncoded
    @POST("api/broadcastLikeUnlike")
    Call<BroadcastLikeResponseModel> doBroadcastLike(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("api/addGallerylikes")
    Call<GalleryLikeResponseModel> doGalleryLike(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/addNewslikes")
    Call<NewsLikeResponseModel> doNewsLike(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getEventLike")
    Call<EventLikeResponseModel> getEventLike(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getShare")
    Call<ShareResponseModel> doShared(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getGalleryImageLikeUnlike")
    Call<GalleryImageLikeResponseModel> doGalleryImageLikeUnlike(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/addpunyarjak")
    Call<AddPunyarjakResponseModel> doAddPunyarjak(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api1.1/version.php")
    Call<AppUpdateResponseModel> checkVersion(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("api/getPunyarjakDetails")
    Call<BecomePunyarjakResponseModel> fetchBecomePunyarjak(@FieldMap Map<String, String> map);


    /**
     * A GET with a query map, so whatever the map holds is sent in the URL rather than in a form
     * body. The declared type is Map, while getYoutubeStatics requires a HashMap.
     */
    @GET("api/categoryList")
    Call<CategoriesResponseModel> fetchCategories(@QueryMap Map<String, String> map);


}
