/*
 * Retrofit API for a streamed GET of any URL with a Range header, so a download can resume from a
 * byte offset.
 */
package com.misalia.pgmath.framework.download;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/************************
 * Range下载
 * 1.Streaming表示一边下载一边写入流
 * 2.@Header("RANGE") 包含一个下载的起始位置
 *************************/
public interface RangeDownloadApi {
    @Streaming
    @GET
    Observable<ResponseBody> fetchRange(@Header("RANGE") String range, @Url String url);
}
