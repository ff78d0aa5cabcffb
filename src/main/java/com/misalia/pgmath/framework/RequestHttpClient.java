package com.misalia.pgmath.framework;

import android.support.annotation.NonNull;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit instance used for API calls.
 */
public class RequestHttpClient {

    private RequestHttpClient() {
    }

    /**
     * Each call builds a new Retrofit and OkHttp client, so changes to ApiUrls.apiBase take effect on
     * the next call. baseUrl rejects an empty or malformed address. The scalars converter is listed
     * first so that plain String bodies are not parsed as JSON by Gson.
     */
    public static Retrofit getInstance() {
        return new Retrofit.Builder().baseUrl(ApiUrls.apiBase)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(getBuilder().build())
                .build();
    }

    @NonNull
    private static OkHttpClient.Builder getBuilder() {
        return new OkHttpClient.Builder()
                .proxy(Proxy.NO_PROXY)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS);
    }
}
