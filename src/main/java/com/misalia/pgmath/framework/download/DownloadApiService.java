/*
 * Declares a Retrofit call that streams the body from a caller-given URL, sending a RANGE header
 * so a download can start partway.
 */
package com.misalia.pgmath.framework.download;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadApiService {
    /**
     * 下载
     *
     * @return
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Header("RANGE") String start, @Url String url);
}
