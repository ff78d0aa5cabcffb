/*
 * Supplies one shared Retrofit instance for the analytics endpoint. It is built on the first call
 * to getInstance, through a holder class whose static initializer the JVM runs only once.
 */
package com.misalia.pgmath.analytics;

import com.misalia.pgmath.framework.RequestApi;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class AnalyticsRequestHttpClient {

    public static Retrofit getInstance() {
        return ClientHolder.retrofit;
    }

    private static class ClientHolder {
        /**
         * Converters are tried in the order they are added, so the scalars converter handles
         * String bodies, such as the analytics Observable<String> results, before Gson is
         * consulted.
         */
        private static Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RequestApi.API_ANALYTICS)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(provideOkhttpClikent())
                .build();

        private static OkHttpClient provideOkhttpClikent() {
            // Connect, read and write each time out after ten seconds; NO_PROXY sends requests
            // directly and ignores any system proxy setting.
            return new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .proxy(Proxy.NO_PROXY)
                    .build();
        }

    }

    private AnalyticsRequestHttpClient() {
    }

}
