/*
 * Implements VideoListProxy by forwarding each call to a VideoListService built by
 * RequestHttpClient, so the presenter receives Retrofit Observables without handling the client.
 * Each call creates the service anew.
 */
package com.misalia.pgmath.video;

import com.misalia.pgmath.beans.RecordBean;
import com.misalia.pgmath.framework.RequestHttpClient;

import io.reactivex.Observable;

import retrofit2.Response;

/**
 * 功能: VideoListProxy接口的实现类
 */

public class VideoListProxySource implements VideoListProxy {

    private static VideoListProxySource INSTANCE = null;

    /**
     * Created on first request and reused for later calls.
     */
    public static VideoListProxySource getInstance() {

        if (INSTANCE == null) {
            INSTANCE = new VideoListProxySource();
        }
        return INSTANCE;
    }

    @Override
    public Observable<Response<VideoListBean>> getUnitVideo(String cookie, int noduleid) {
        return RequestHttpClient.getInstance().create(VideoListService.class).getUnitVideo(cookie, noduleid);
    }

    @Override
    public Observable<Response<RecordBean>> saveRecard(String cookie, int videoid, String videoName, int unitid, long recard) {
        return RequestHttpClient.getInstance().create(VideoListService.class).saveRecard(cookie, videoid, videoName, unitid, recard);
    }

}
