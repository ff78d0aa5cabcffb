/*
 * Builds the Retrofit client for the upgrade endpoint on an OkHttp client that uses no proxy and
 * has ten-second connect, read and write timeouts.
 */
package com.misalia.pgmath.upgrade;

import android.support.annotation.NonNull;

import com.misalia.pgmath.framework.RequestApi;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 封装OkHttpClient,Retrofit
 */
public class UpgradeHttpClient {
    private UpgradeHttpClient() {
    }


    /**
     * Creates a new Retrofit and OkHttp client on every call. The scalars converter is added
     * first, so String or primitive return types get the raw body, while other types such as
     * UpgradeBean fall through to Gson.
     */
    public static Retrofit getInstance() {
        return new Retrofit.Builder()
                .baseUrl(RequestApi.upgrade)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(getBuilder().build())
                .build();
    }

    @NonNull
    private static OkHttpClient.Builder getBuilder() {
        return new OkHttpClient.Builder()
                //去掉代理
                .proxy(Proxy.NO_PROXY)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS);
    }
}
