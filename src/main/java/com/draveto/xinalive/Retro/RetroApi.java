package com.draveto.xinalive.Retro;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients. The server's base URL is the one setting "xinalive.api" (a system property),
 * read on every call.
 */
public class RetroApi {

    public static String baseUrl() {
        return System.getProperty("xinalive.api", "http://127.0.0.1:8080/");
    }

    /** The *.php endpoints. */
    public static Retrofit getClient() {
        return build(baseUrl());
    }

    /** The other api/ endpoints. */
    public static Retrofit getClient_1() {
        return build(baseUrl());
    }

    /** The video statistics call ("videos"). */
    public static Retrofit getClientYoutube() {
        return build(baseUrl() + "youtube/v3/");
    }

    private static Retrofit build(String baseUrl) {
        // Replies reach the screens on the main thread, as Retrofit does on a device.
        Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(main::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
