package com.tornevo.core.retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the server's Api. The base URLs are settings: the system properties tornevo.base_url
 * (the app server) and tornevo.vimeo_url (the player-config service). Callbacks run on the main
 * thread.
 */
public class RetrofitClient {

    private static final String DEFAULT_URL = "http://localhost:8080/";

    private static RetrofitClient instance;

    private final String baseUrl;
    private final Api api;

    private RetrofitClient(String baseUrl) {
        this.baseUrl = baseUrl;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build()
                .create(Api.class);
    }

    /**
     * A changed base URL setting gives a new client.
     */
    public static synchronized RetrofitClient getInstance() {
        String url = System.getProperty("tornevo.base_url", DEFAULT_URL);
        if (instance == null || !instance.baseUrl.equals(url)) {
            instance = new RetrofitClient(url);
        }
        return instance;
    }

    public Api getApi() {
        return api;
    }

    public String getVideoConfigUrl(String videoId) {
        return System.getProperty("tornevo.vimeo_url", DEFAULT_URL) + "video/" + videoId + "/config";
    }
}
