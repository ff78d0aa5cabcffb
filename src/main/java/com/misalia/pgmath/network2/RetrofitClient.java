/*
 * Provides one shared Retrofit instance for the statistics calls. The holder class builds it
 * lazily the first time getRetrofit runs, and JVM class initialization ensures it is built only
 * once.
 */
package com.misalia.pgmath.network2;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import com.misalia.pgmath.framework.ApiUrls;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitClient {
    public static Retrofit getRetrofit() {
        return RetrofitHolder.retrofit;
    }

    private static class RetrofitHolder{
        /**
         * Converters are tried in order. Scalars comes before Gson so that String response bodies,
         * which StatisticsApi returns, are taken as plain text instead of being parsed as JSON.
         */
        private static Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrls.analyticsUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create()) // 支持字符串序列化
                .addConverterFactory(GsonConverterFactory.create())
                .client(buildHttpClient()).build();

        private static OkHttpClient buildHttpClient() {
            return new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
    }
}
