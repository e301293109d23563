/*
 * Wraps the app's server requests in one shared shape: check connectivity, build a Retrofit call
 * from a RetroApi client, enqueue it, and turn the outcome into a single onSuccess or onFailure on
 * the shared ResponseListener. A caller hands over a HashMap of request parameters, which goes to
 * the matching ApiClient method unchanged; this class reads no keys from it and adds none. Results
 * come back asynchronously through a Retrofit Callback, so a public method usually returns before
 * its listener hears anything. An HTTP reply that fails the checks is also written to standard
 * output by doErrorResponse before the listener is told. The Context and listener given to the
 * constructor serve every request made through one instance.
 */
package com.draveto.xinalive.ux.intractor;

import android.content.Context;

import com.draveto.xinalive.Retro.ApiClient;
import com.draveto.xinalive.Retro.RetroApi;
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
import com.draveto.xinalive.util.Utility;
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
import com.draveto.xinalive.ux.models.LIVE_TvResponseModel;
import com.draveto.xinalive.ux.models.LiveTvResponseModel;
import com.draveto.xinalive.ux.models.NewsLikeResponseModel;
import com.draveto.xinalive.ux.models.NewsResponseModel;
import com.draveto.xinalive.ux.models.OnlineChannelResponseModel;
import com.draveto.xinalive.ux.models.SearchChannelResponseModel;
import com.draveto.xinalive.ux.models.ShareResponseModel;
import com.draveto.xinalive.ux.models.StoriesResponseModel;

import java.io.InputStreamReader;
import java.util.HashMap;

import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Implements DmrIntractor with one request method per endpoint. All results flow into one
 * listener, and no request tag travels with them. A caller that starts two requests on the same
 * instance must therefore tell the replies apart by the runtime type of the body passed to
 * onSuccess, or by which request it last issued.
 */
public class DmrIntractorImpl implements DmrIntractor{
    /**
     * Each public call reports here by one of four paths: the no-network failure, the "Response
     * Error !!!" failure, the "Server not response !!!" failure, or the parsed body through
     * onSuccess. It is set once in the constructor. If it is null, the first report throws a
     * NullPointerException inside the method or its callback.
     */
    private ResponseListener listener;
    /**
     * Used only for the connectivity check and the not-connected notice before a request. It plays
     * no part once a call is enqueued.
     */
    private Context context;

    /**
     * Stores both references as given, with no checks. Construction does no network work; nothing
     * is sent until one of the public methods is called.
     */
    public DmrIntractorImpl(Context context, ResponseListener listener) {
        this.context = context;
        this.listener = listener;
    }

  /**
   * Logs a failed HTTP response to standard output: first the status message, then the body. The
   * body is read one char at a time through an InputStreamReader, in the platform default charset,
   * until read returns -1. For a body holding the bytes of "no", the loop appends 'n', then 'o',
   * then stops and prints ERROR : no. A null response prints nothing at all.
   */
  private void doErrorResponse (Response response){
        if(response != null) {
            System.out.println("MESSAGE : " + response.message());
            try {
                InputStreamReader isr = new InputStreamReader(response.body().byteStream());
                StringBuffer b = new StringBuffer();
                int ch;
                // read returns each char as an int from 0 to 65535, or -1 at the end. That is why
                // ch is an int, and why it is cast back to char only after the end test.
                while( (ch = isr.read()) != -1 ){
                    b.append((char)ch);
                }
                System.out.println("ERROR : " + b.toString());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the version-check parameters through getClient() and delivers an
     * AppUpdateResponseModel. The steps below form the template that every request method in this
     * class follows, apart from the client builder, the ApiClient method and the body type.
     */
    @Override
    public void checkVersion(HashMap<String, String> requestModel) {

        // The check runs before any Retrofit object is built. With no connection nothing is queued
        // and no callback fires later; the listener learns of it synchronously, before this method
        // returns.
        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            // The listener is told first, then the user-facing notice is shown through Utility
            // with the stored context. The return stops the method before it reaches the enqueue.
            Utility.showInternetNotConnect(context);
            return;
        }

        // create(ApiClient.class) builds a fresh interface proxy for each request. The request map
        // is handed to ApiClient.checkVersion unchanged, so an empty map reaches the endpoint
        // method empty.
        Call<AppUpdateResponseModel> call = RetroApi.getClient().create(ApiClient.class).checkVersion(requestModel);
        // enqueue runs the request asynchronously, and Retrofit then calls exactly one of
        // onResponse or onFailure on this anonymous Callback. The method itself returns right
        // after queuing.
        call.enqueue(new Callback<AppUpdateResponseModel>() {
            @Override
            public void onResponse(Call<AppUpdateResponseModel> call, retrofit2.Response<AppUpdateResponseModel> response) {
                // Retrofit's isSuccessful is true only for codes 200 to 299, so a 404 or 500 lands
                // here, and so does a 2xx reply whose converted body is null. In each case the raw
                // okhttp3 response is logged, and then the listener gets the fixed text "Response
                // Error !!!". The status code itself never reaches the listener.
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                // Only on this path does the parsed AppUpdateResponseModel reach the listener, as
                // the body object itself.
                listener.onSuccess(response.body());
            }

            // Retrofit calls onFailure for I/O errors such as a timeout or refused connection, and
            // also for exceptions while creating the request or converting the body. The Throwable
            // is dropped, so all of these reach the listener as the same message.
            @Override
            public void onFailure(Call<AppUpdateResponseModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }

    /**
     * Posts the request map to ApiClient.doAddPunyarjak via getClient_1() and hands on an
     * AddPunyarjakResponseModel. Apart from the client builder and the types, the flow matches
     * checkVersion, including its three failure texts.
     */
    @Override
    public void doAddPunyarjak(HashMap<String, String> requestModel) {
        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }

        Call<AddPunyarjakResponseModel> call = RetroApi.getClient_1().create(ApiClient.class).doAddPunyarjak(requestModel);
        call.enqueue(new Callback<AddPunyarjakResponseModel>() {
            @Override
            public void onResponse(Call<AddPunyarjakResponseModel> call, retrofit2.Response<AddPunyarjakResponseModel> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }
            @Override
            public void onFailure(Call<AddPunyarjakResponseModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }

    /**
     * Sends the map to ApiClient.doBroadcastLike on getClient_1() and delivers a
     * BroadcastLikeResponseModel. No like state is kept here: each call sends whatever the map
     * holds. Two quick calls send two independent requests, and their replies may reach the
     * listener in either order.
     */
    @Override
    public void doBroadcastLike(HashMap<String, String> requestModel) {
        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }
        Call<BroadcastLikeResponseModel> call = RetroApi.getClient_1().create(ApiClient.class).doBroadcastLike(requestModel);
        call.enqueue(new Callback<BroadcastLikeResponseModel>() {
            @Override
            public void onResponse(Call<BroadcastLikeResponseModel> call, retrofit2.Response<BroadcastLikeResponseModel> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<BroadcastLikeResponseModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }

    /**
     * Calls ApiClient.doChannelAlerts, whose name carries an s that this method's name lacks,
     * through getClient_1(). It yields a ChannelAlertModel from the top-level model package rather
     * than ux.models.
     */
    @Override
    public void doChannelAlert(HashMap<String, String> requestModel) {
        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }
        Call<ChannelAlertModel> call = RetroApi.getClient_1().create(ApiClient.class).doChannelAlerts(requestModel);
        call.enqueue(new Callback<ChannelAlertModel>() {
            @Override
            public void onResponse(Call<ChannelAlertModel> call, retrofit2.Response<ChannelAlertModel> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<ChannelAlertModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }

    /**
     * Uses getClient(), unlike doChannelFollowing just below, which uses getClient_1(). The two
     * also differ in result type, FollowerModel here and ChannelFollowModel there, so a listener
     * handling both must branch on the body type.
     */
    @Override
    public void doChannelFollow(HashMap<String, String> requestModel) {
        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }
        Call<FollowerModel> call = RetroApi.getClient().create(ApiClient.class).doChannelFollow(requestModel);
        call.enqueue(new Callback<FollowerModel>() {
            @Override
            public void onResponse(Call<FollowerModel> call, retrofit2.Response<FollowerModel> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<FollowerModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }

    /**
     * Requests through getClient_1() and ApiClient.doChannelFollowing, delivering a
     * ChannelFollowModel. A 2xx reply with no body is treated like an HTTP error and never reaches
     * onSuccess.
     */
    @Override
    public void doChannelFollowing(HashMap<String, String> requestModel) {
        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }

        Call<ChannelFollowModel> call = RetroApi.getClient_1().create(ApiClient.class).doChannelFollowing(requestModel);
        call.enqueue(new Callback<ChannelFollowModel>() {
            @Override
            public void onResponse(Call<ChannelFollowModel> call, retrofit2.Response<ChannelFollowModel> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<ChannelFollowModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }

    /**
     * Sends the map through getClient() to ApiClient.doComments and yields a UserCommentModel.
     * fetchComments further down uses the same client but reports a CommentViewModel, so the
     * listener can tell the two apart by type.
     */
    @Override
    public void doComments(HashMap<String, String> requestModel) {
        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }
        Call<UserCommentModel> call = RetroApi.getClient().create(ApiClient.class).doComments(requestModel);
        call.enqueue(new Callback<UserCommentModel>() {
            @Override
            public void onResponse(Call<UserCommentModel> call, retrofit2.Response<UserCommentModel> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<UserCommentModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }

    /**
     * Maps to ApiClient.getFollowAlertChannel on getClient_1(); the listener receives a
     * FollowChannelListResponseModel. The method and endpoint names differ, so a search for one
     * will not find the other.
     */
    @Override
    public void doFollowAlertChannels(HashMap<String, String> requestModel) {

        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }
        Call<FollowChannelListResponseModel> call = RetroApi.getClient_1().create(ApiClient.class).getFollowAlertChannel(requestModel);
        call.enqueue(new Callback<FollowChannelListResponseModel>() {
            @Override
            public void onResponse(Call<FollowChannelListResponseModel> call, retrofit2.Response<FollowChannelListResponseModel> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<FollowChannelListResponseModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }

    /**
     * Sends the map to ApiClient.doGalleryImageLikeUnlike through getClient_1() and returns a
     * GalleryImageLikeResponseModel. That type is distinct from the GalleryLikeResponseModel that
     * doGalleryLike delivers.
     */
    @Override
    public void doGalleryImageLikeUnlike(HashMap<String, String> requestModel) {
        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }
        Call<GalleryImageLikeResponseModel> call = RetroApi.getClient_1().create(ApiClient.class).doGalleryImageLikeUnlike(requestModel);
        call.enqueue(new Callback<GalleryImageLikeResponseModel>() {
            @Override
            public void onResponse(Call<GalleryImageLikeResponseModel> call, retrofit2.Response<GalleryImageLikeResponseModel> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<GalleryImageLikeResponseModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }

    /**
     * Goes through getClient_1() to ApiClient.doGalleryLike and yields a GalleryLikeResponseModel.
     * With no network the listener is called before this method returns. A caller that sets a
     * loading state only after calling this would find the failure already reported.
     */
    @Override
    public void doGalleryLike(HashMap<String, String> requestModel) {
        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }
        Call<GalleryLikeResponseModel> call = RetroApi.getClient_1().create(ApiClient.class).doGalleryLike(requestModel);
        call.enqueue(new Callback<GalleryLikeResponseModel>() {
            @Override
            public void onResponse(Call<GalleryLikeResponseModel> call, retrofit2.Response<GalleryLikeResponseModel> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<GalleryLikeResponseModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });

    }

    /**
     * Posts to ApiClient.getMobVerification via getClient() and yields a CompareOTPModel. sendOTP
     * at the end of the class uses the same client and returns a SendOtpModel. The listener sees
     * the two as separate events, and nothing here links them.
     */
    @Override
    public void doMatchOTP(HashMap<String, String> requestModel) {
        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }
        Call<CompareOTPModel> call = RetroApi.getClient().create(ApiClient.class).getMobVerification(requestModel);
        call.enqueue(new Callback<CompareOTPModel>() {
            @Override
            public void onResponse(Call<CompareOTPModel> call, retrofit2.Response<CompareOTPModel> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<CompareOTPModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }

    /**
     * Routes through getClient_1() to ApiClient.doNewsLike, returning a NewsLikeResponseModel. A
     * non-2xx reply prints its raw body through doErrorResponse but reaches the listener only as
     * the generic response error.
     */
    @Override
    public void doNewsLike(HashMap<String, String> requestModel) {
        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }
        Call<NewsLikeResponseModel> call = RetroApi.getClient_1().create(ApiClient.class).doNewsLike(requestModel);
        call.enqueue(new Callback<NewsLikeResponseModel>() {
            @Override
            public void onResponse(Call<NewsLikeResponseModel> call, retrofit2.Response<NewsLikeResponseModel> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<NewsLikeResponseModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }

    /**
     * Calls ApiClient.fetchNotificationView through getClient() and returns a StatusResponseModel.
     * Its response test is stricter than most in this class.
     */
    @Override
    public void doNotificationView(HashMap<String, String> requestModel) {

        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }
        Call<StatusResponseModel> call = RetroApi.getClient().create(ApiClient.class).fetchNotificationView(requestModel);
        call.enqueue(new Callback<StatusResponseModel>() {
            @Override
            public void onResponse(Call<StatusResponseModel> call, retrofit2.Response<StatusResponseModel> response) {
                // The response.code() != 200 test narrows success to exactly 200. A 201 reply with
                // a body passes isSuccessful, yet it is reported as a response error here, while
                // doShared would accept it. fetchNotification and fetchNotificationCount use the
                // same stricter test.
                if (response == null || response.code() != 200 || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<StatusResponseModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }

    /**
     * Reports to ApiClient.doShared on getClient_1() and hands back a ShareResponseModel. Success
     * needs any 2xx code plus a non-null body.
     */
    @Override
    public void doShared(HashMap<String, String> requestModel) {

        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }
        Call<ShareResponseModel> call = RetroApi.getClient_1().create(ApiClient.class).doShared(requestModel);
        call.enqueue(new Callback<ShareResponseModel>() {
            @Override
            public void onResponse(Call<ShareResponseModel> call, retrofit2.Response<ShareResponseModel> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<ShareResponseModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }

    /**
     * Calls ApiClient.getSocialNetReg via getClient() and delivers a SocialNetworkingModel. Any
     * status the server puts inside the model still arrives through onSuccess, provided the HTTP
     * reply was 2xx with a body. This class does not inspect the model's fields.
     */
    @Override
    public void doSocialLogin(HashMap<String, String> requestModel) {
        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }
        Call<SocialNetworkingModel> call = RetroApi.getClient().create(ApiClient.class).getSocialNetReg(requestModel);
        call.enqueue(new Callback<SocialNetworkingModel>() {
            @Override
            public void onResponse(Call<SocialNetworkingModel> call, retrofit2.Response<SocialNetworkingModel> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<SocialNetworkingModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }


    /**
     * Maps to ApiClient.fetchHomeNews on getClient_1(). It yields a NewsResponseModel, the same
     * type as fetchNewsDetail, so a listener shared by both cannot tell from the type alone which
     * request a body answers.
     */
    @Override
    public void fetchAllNews(HashMap<String, String> requestModel) {
        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }
        Call<NewsResponseModel> call = RetroApi.getClient_1().create(ApiClient.class).fetchHomeNews(requestModel);
        call.enqueue(new Callback<NewsResponseModel>() {
            @Override
            public void onResponse(Call<NewsResponseModel> call, retrofit2.Response<NewsResponseModel> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<NewsResponseModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }

    /**
     * Fetches through getClient_1() and ApiClient.fetchBecomePunyarjak, returning a
     * BecomePunyarjakResponseModel. doAddPunyarjak goes through the same client but yields an
     * AddPunyarjakResponseModel.
     */
    @Override
    public void fetchBecomePunyarjak(HashMap<String, String> requestModel) {
        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }
        Call<BecomePunyarjakResponseModel> call = RetroApi.getClient_1().create(ApiClient.class).fetchBecomePunyarjak(requestModel);
        call.enqueue(new Callback<BecomePunyarjakResponseModel>() {
            @Override
            public void onResponse(Call<BecomePunyarjakResponseModel> call, retrofit2.Response<BecomePunyarjakResponseModel> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<BecomePunyarjakResponseModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }

    /**
     * Sends a getClient_1() request to ApiClient.fetchBroadcastDetail, yielding a
     * BroadcastDetailResponseModel. The Call object is a local variable and is not kept, so this
     * class offers no way to cancel the request once it is queued.
     */
    @Override
    public void fetchBroadcastDetail(HashMap<String, String> requestModel) {
        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }
        Call<BroadcastDetailResponseModel> call = RetroApi.getClient_1().create(ApiClient.class).fetchBroadcastDetail(requestModel);
        call.enqueue(new Callback<BroadcastDetailResponseModel>() {
            @Override
            public void onResponse(Call<BroadcastDetailResponseModel> call, retrofit2.Response<BroadcastDetailResponseModel> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<BroadcastDetailResponseModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }

    /**
     * Fetches through getClient_1() and delivers a CategoriesResponseModel. A body that fails
     * conversion makes Retrofit call onFailure, so it reaches the listener as "Server not response
     * !!!" rather than as a response error.
     */
    @Override
    public void fetchCategories(HashMap<String, String> requestModel) {
        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }
        Call<CategoriesResponseModel> call = RetroApi.getClient_1().create(ApiClient.class).fetchCategories(requestModel);
        call.enqueue(new Callback<CategoriesResponseModel>() {
            @Override
            public void onResponse(Call<CategoriesResponseModel> call, retrofit2.Response<CategoriesResponseModel> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<CategoriesResponseModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }

    /**
     * Calls ApiClient.fetchChannelVideoAll, which has the words in a different order from this
     * method's name, through getClient(). The listener gets a ChannelAllVideoModel from the
     * top-level model package.
     */
    @Override
    public void fetchChannelAllVideos(HashMap<String, String> requestModel) {
        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }

        Call<ChannelAllVideoModel> call = RetroApi.getClient().create(ApiClient.class).fetchChannelVideoAll(requestModel);
        call.enqueue(new Callback<ChannelAllVideoModel>() {
            @Override
            public void onResponse(Call<ChannelAllVideoModel> call, retrofit2.Response<ChannelAllVideoModel> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<ChannelAllVideoModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }

    /**
     * Sends the map via getClient_1() to ApiClient.fetchChannelContactUs; the reply type is
     * ChannelContactUsResponseModel. Like the other methods here, it needs a 2xx reply with a body
     * to reach onSuccess.
     */
    @Override
    public void fetchChannelContactUs(HashMap<String, String> requestModel) {
        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }
        Call<ChannelContactUsResponseModel> call = RetroApi.getClient_1().create(ApiClient.class).fetchChannelContactUs(requestModel);
        call.enqueue(new Callback<ChannelContactUsResponseModel>() {
            @Override
            public void onResponse(Call<ChannelContactUsResponseModel> call, retrofit2.Response<ChannelContactUsResponseModel> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<ChannelContactUsResponseModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }

    /**
     * The method name is plural but the endpoint method is the singular
     * ApiClient.fetchChannelDetail. It uses getClient_1() and returns a ChannelDetailResponseModel
     * from the top-level model package, not ux.models.
     */
    @Override
    public void fetchChannelDetails(HashMap<String, String> requestModel) {
        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }
        Call<ChannelDetailResponseModel> call = RetroApi.getClient_1().create(ApiClient.class).fetchChannelDetail(requestModel);
        call.enqueue(new Callback<ChannelDetailResponseModel>() {
            @Override
            public void onResponse(Call<ChannelDetailResponseModel> call, retrofit2.Response<ChannelDetailResponseModel> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<ChannelDetailResponseModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }

    /**
     * Requests a ChannelGalleryResponseModel through getClient_1(). fetchChannelGalleryImage right
     * after uses the same client for a ChannelGalleryImageResponseModel, and fetchGalleryDetail
     * uses it for a GalleryDetailResponseModel.
     */
    @Override
    public void fetchChannelGallery(HashMap<String, String> requestModel) {

        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }
        Call<ChannelGalleryResponseModel> call = RetroApi.getClient_1().create(ApiClient.class).fetchChannelGallery(requestModel);
        call.enqueue(new Callback<ChannelGalleryResponseModel>() {
            @Override
            public void onResponse(Call<ChannelGalleryResponseModel> call, retrofit2.Response<ChannelGalleryResponseModel> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<ChannelGalleryResponseModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }

    /**
     * Sends a getClient_1() call to ApiClient.fetchChannelGalleryImage. The callback's failure
     * texts are fixed strings, so a caller that shows them to users shows the same words for a 404
     * and a 500.
     */
    @Override
    public void fetchChannelGalleryImage(HashMap<String, String> requestModel) {
        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }
        Call<ChannelGalleryImageResponseModel> call = RetroApi.getClient_1().create(ApiClient.class).fetchChannelGalleryImage(requestModel);
        call.enqueue(new Callback<ChannelGalleryImageResponseModel>() {
            @Override
            public void onResponse(Call<ChannelGalleryImageResponseModel> call, retrofit2.Response<ChannelGalleryImageResponseModel> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<ChannelGalleryImageResponseModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }

    /**
     * Requests a ChannelNewsResponseModel via getClient_1(). That type is distinct from the
     * NewsResponseModel delivered by fetchAllNews and fetchNewsDetail.
     */
    @Override
    public void fetchChannelNews(HashMap<String, String> requestModel) {
        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }
        Call<ChannelNewsResponseModel> call = RetroApi.getClient_1().create(ApiClient.class).fetchChannelNews(requestModel);
        call.enqueue(new Callback<ChannelNewsResponseModel>() {
            @Override
            public void onResponse(Call<ChannelNewsResponseModel> call, retrofit2.Response<ChannelNewsResponseModel> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<ChannelNewsResponseModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }

    /**
     * One of the getClient() requests: it sends the map to ApiClient.fetchChannelsLocation and
     * delivers a ChannelLocationResponseModel.
     */
    @Override
    public void fetchChannelsLocation(HashMap<String, String> requestModel) {
        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }
        Call<ChannelLocationResponseModel> call = RetroApi.getClient().create(ApiClient.class).fetchChannelsLocation(requestModel);
        call.enqueue(new Callback<ChannelLocationResponseModel>() {
            @Override
            public void onResponse(Call<ChannelLocationResponseModel> call, retrofit2.Response<ChannelLocationResponseModel> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<ChannelLocationResponseModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }

    /**
     * Calls ApiClient.fetchComments on getClient() and delivers a CommentViewModel. Only a 2xx
     * reply with a body gets past the guard to onSuccess.
     */
    @Override
    public void fetchComments(HashMap<String, String> requestModel) {
        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }

        Call<CommentViewModel> call = RetroApi.getClient().create(ApiClient.class).fetchComments(requestModel);
        call.enqueue(new Callback<CommentViewModel>() {
            @Override
            public void onResponse(Call<CommentViewModel> call, retrofit2.Response<CommentViewModel> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }

                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<CommentViewModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }

    /**
     * Requests an EventDetailResponseModel through getClient_1(). getEventLike later uses the same
     * client and returns an EventLikeResponseModel.
     */
    @Override
    public void fetchEventDetail(HashMap<String, String> requestModel) {
        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }

        Call<EventDetailResponseModel> call = RetroApi.getClient_1().create(ApiClient.class).fetchEventDetail(requestModel);

        call.enqueue(new Callback<EventDetailResponseModel>() {
            @Override
            public void onResponse(Call<EventDetailResponseModel> call, retrofit2.Response<EventDetailResponseModel> response) {

                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());

            }

            @Override
            public void onFailure(Call<EventDetailResponseModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");

            }
        });
    }

    /**
     * Sends a getClient() request to ApiClient.fetchExploreTv, yielding an ExploreTvResponseModel.
     */
    @Override
    public void fetchExploreTv(HashMap<String, String> requestModel) {
        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }

        Call<ExploreTvResponseModel> call = RetroApi.getClient().create(ApiClient.class).fetchExploreTv(requestModel);
        call.enqueue(new Callback<ExploreTvResponseModel>() {
            @Override
            public void onResponse(Call<ExploreTvResponseModel> call, retrofit2.Response<ExploreTvResponseModel> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<ExploreTvResponseModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }

    /**
     * Uses getClient() to fetch a FollowerListModel. doChannelFollow uses the same client but
     * yields a FollowerModel, so the two replies differ in type.
     */
    @Override
    public void fetchFollowers(HashMap<String, String> requestModel) {

        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }
        Call<FollowerListModel> call = RetroApi.getClient().create(ApiClient.class).fetchFollowers(requestModel);
        call.enqueue(new Callback<FollowerListModel>() {
            @Override
            public void onResponse(Call<FollowerListModel> call, retrofit2.Response<FollowerListModel> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<FollowerListModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }

    /**
     * Maps to ApiClient.fetchGalleries on getClient_1(), with HomeGalleriesResponseModel as the
     * body type.
     */
    @Override
    public void fetchGalleries(HashMap<String, String> requestModel) {
        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }
        Call<HomeGalleriesResponseModel> call = RetroApi.getClient_1().create(ApiClient.class).fetchGalleries(requestModel);
        call.enqueue(new Callback<HomeGalleriesResponseModel>() {
            @Override
            public void onResponse(Call<HomeGalleriesResponseModel> call, retrofit2.Response<HomeGalleriesResponseModel> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<HomeGalleriesResponseModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }

    /**
     * Sends the map through getClient_1() to ApiClient.fetchGalleryDetail and hands on a
     * GalleryDetailResponseModel. A transport failure loses its cause, the same as in the other
     * methods.
     */
    @Override
    public void fetchGalleryDetail(HashMap<String, String> requestModel) {
        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }
        Call<GalleryDetailResponseModel> call = RetroApi.getClient_1().create(ApiClient.class).fetchGalleryDetail(requestModel);
        call.enqueue(new Callback<GalleryDetailResponseModel>() {
            @Override
            public void onResponse(Call<GalleryDetailResponseModel> call, retrofit2.Response<GalleryDetailResponseModel> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<GalleryDetailResponseModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }

    /**
     * Calls ApiClient.fetchJDLTV on getClient_1(). The body is typed as HomeVideosResponseModel.
     */
    @Override
    public void fetchJDLTV(HashMap<String, String> requestModel) {
        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }
        Call<HomeVideosResponseModel> call = RetroApi.getClient_1().create(ApiClient.class).fetchJDLTV(requestModel);
        call.enqueue(new Callback<HomeVideosResponseModel>() {
            @Override
            public void onResponse(Call<HomeVideosResponseModel> call, retrofit2.Response<HomeVideosResponseModel> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<HomeVideosResponseModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }

    /**
     * fetchLIVETV and fetchLiveTv below differ only in letter case, but they are separate
     * requests. This one uses getClient_1() and LIVE_TvResponseModel; the other uses getClient()
     * and LiveTvResponseModel.
     */
    @Override
    public void fetchLIVETV(HashMap<String, String> requestModel) {
        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }
        Call<LIVE_TvResponseModel> call = RetroApi.getClient_1().create(ApiClient.class).fetchLIVETV(requestModel);
        call.enqueue(new Callback<LIVE_TvResponseModel>() {
            @Override
            public void onResponse(Call<LIVE_TvResponseModel> call, retrofit2.Response<LIVE_TvResponseModel> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<LIVE_TvResponseModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }

    /**
     * Sends a getClient() request to ApiClient.fetchLiveTv, returning a LiveTvResponseModel. See
     * fetchLIVETV above for the request whose name differs only in case.
     */
    @Override
    public void fetchLiveTv(HashMap<String, String> requestModel) {
        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }
        Call<LiveTvResponseModel> call = RetroApi.getClient().create(ApiClient.class).fetchLiveTv(requestModel);
        call.enqueue(new Callback<LiveTvResponseModel>() {
            @Override
            public void onResponse(Call<LiveTvResponseModel> call, retrofit2.Response<LiveTvResponseModel> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<LiveTvResponseModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });

    }

    /**
     * Sends the map to ApiClient.fetchNewsDetail on getClient_1(). The body type is
     * NewsResponseModel, the same as fetchAllNews.
     */
    @Override
    public void fetchNewsDetail(HashMap<String, String> requestModel) {

        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }

        Call<NewsResponseModel> call = RetroApi.getClient_1().create(ApiClient.class).fetchNewsDetail(requestModel);
        call.enqueue(new Callback<NewsResponseModel>() {
            @Override
            public void onResponse(Call<NewsResponseModel> call, retrofit2.Response<NewsResponseModel> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }
            @Override
            public void onFailure(Call<NewsResponseModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }

    /**
     * Sends a getClient() request yielding a NotificationModel. Like doNotificationView, it
     * accepts only status 200 with a body as success.
     */
    @Override
    public void fetchNotification(HashMap<String, String> requestModel) {
        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }
        Call<NotificationModel> call  = RetroApi.getClient().create(ApiClient.class).fetchNotification(requestModel);
        call.enqueue(new Callback<NotificationModel>() {
            @Override
            public void onResponse(Call<NotificationModel> call, retrofit2.Response<NotificationModel> response) {
                if (response == null || response.code() != 200 || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<NotificationModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }

    /**
     * Calls ApiClient.fetchNotificationCount on getClient() for a NotificationCountModel,
     * accepting only status 200. A 200 reply whose body fails to parse goes to onFailure instead,
     * so a count request can fail with either text.
     */
    @Override
    public void fetchNotificationCount(HashMap<String, String> requestModel) {
        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }
        Call<NotificationCountModel> call = RetroApi.getClient().create(ApiClient.class).fetchNotificationCount(requestModel);
        call.enqueue(new Callback<NotificationCountModel>() {
            @Override
            public void onResponse(Call<NotificationCountModel> call, retrofit2.Response<NotificationCountModel> response) {
                if (response == null || response.code() != 200 || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<NotificationCountModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }

    /**
     * Requests an OnlineChannelResponseModel through getClient_1() and
     * ApiClient.fetchOnlineChannel. It accepts any 2xx reply that has a body.
     */
    @Override
    public void fetchOnlineChannel(HashMap<String, String> requestModel) {
        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }

        Call<OnlineChannelResponseModel> call = RetroApi.getClient_1().create(ApiClient.class).fetchOnlineChannel(requestModel);
        call.enqueue(new Callback<OnlineChannelResponseModel>() {
            @Override
            public void onResponse(Call<OnlineChannelResponseModel> call, retrofit2.Response<OnlineChannelResponseModel> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<OnlineChannelResponseModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }

    /**
     * Sends the map via getClient_1() to ApiClient.fetchStoryDetail; the listener gets a
     * StoriesResponseModel.
     */
    @Override
    public void fetchStoryDetail(HashMap<String, String> requestModel) {
        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }

        Call<StoriesResponseModel> call = RetroApi.getClient_1().create(ApiClient.class).fetchStoryDetail(requestModel);
        call.enqueue(new Callback<StoriesResponseModel>() {
            @Override
            public void onResponse(Call<StoriesResponseModel> call, retrofit2.Response<StoriesResponseModel> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<StoriesResponseModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }

    /**
     * Calls ApiClient.fetchUserData on getClient() and delivers a LoginModel. The class passes the
     * model on without reading any of its fields.
     */
    @Override
    public void fetchUserData(HashMap<String, String> requestModel) {
        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }

        Call<LoginModel> call = RetroApi.getClient().create(ApiClient.class).fetchUserData(requestModel);
        call.enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, retrofit2.Response<LoginModel> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }

    /**
     * Despite its get prefix, it queues a request like the rest: ApiClient.getEventLike on
     * getClient_1(), returning an EventLikeResponseModel.
     */
    @Override
    public void getEventLike(HashMap<String, String> requestModel) {
        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }

        Call<EventLikeResponseModel> call = RetroApi.getClient_1().create(ApiClient.class).getEventLike(requestModel);
        call.enqueue(new Callback<EventLikeResponseModel>() {
            @Override
            public void onResponse(Call<EventLikeResponseModel> call, retrofit2.Response<EventLikeResponseModel> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<EventLikeResponseModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }

    /**
     * Sends the map to ApiClient.searchChannels on getClient_1(), yielding a
     * SearchChannelResponseModel. Each call queues an independent request. If calls follow each
     * other quickly, replies can arrive out of order, and the listener gets them in arrival order,
     * not request order.
     */
    @Override
    public void searchChannels(HashMap<String, String> requestModel) {

        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }

        Call<SearchChannelResponseModel> call = RetroApi.getClient_1().create(ApiClient.class).searchChannels(requestModel);
        call.enqueue(new Callback<SearchChannelResponseModel>() {
            @Override
            public void onResponse(Call<SearchChannelResponseModel> call, retrofit2.Response<SearchChannelResponseModel> response) {

                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());

            }

            @Override
            public void onFailure(Call<SearchChannelResponseModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }

    /**
     * Sends the map to ApiClient.sendOTP on getClient() and returns a SendOtpModel. No retry or
     * throttling happens here, so each call sends a new request.
     */
    @Override
    public void sendOTP(HashMap<String, String> requestModel) {
        if (!Utility.isNetworkAvailable(context)) {
            listener.onFailure("No Network available");
            Utility.showInternetNotConnect(context);
            return;
        }
        Call<SendOtpModel> call = RetroApi.getClient().create(ApiClient.class).sendOTP(requestModel);
        call.enqueue(new Callback<SendOtpModel>() {
            @Override
            public void onResponse(Call<SendOtpModel> call, retrofit2.Response<SendOtpModel> response) {
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    doErrorResponse(response.raw());
                    listener.onFailure("Response Error !!!");
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<SendOtpModel> call, Throwable t) {
                listener.onFailure("Server not response !!!");
            }
        });
    }


}
