package com.misalia.pgmath.framework;

import android.support.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitFactory {
  public static Retrofit createRetrofit() {
    // The base URL comes from apiBase, not baseUrl; Retrofit rejects an empty or malformed base
    // URL when building.
    return new Retrofit.Builder().baseUrl(ApiUrls.apiBase)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .client(newClientBuilder().build())
        .build();
  }

  // All three client timeouts are set to 30 seconds
  @NonNull private static OkHttpClient.Builder newClientBuilder() {
    // A fresh builder on each call, so every Retrofit instance gets its own client.
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.connectTimeout(30, TimeUnit.SECONDS);
    builder.readTimeout(30, TimeUnit.SECONDS);
    builder.writeTimeout(30, TimeUnit.SECONDS);
    return builder;
  }
}
