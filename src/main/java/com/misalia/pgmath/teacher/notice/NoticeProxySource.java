/*
 * Fulfils the notice contract by handing calls to a Retrofit service built from the shared
 * RequestHttpClient.
 */
package com.misalia.pgmath.teacher.notice;

import com.misalia.pgmath.beans.NoticeBean;
import com.misalia.pgmath.framework.RequestHttpClient;

import io.reactivex.Observable;

import retrofit2.Response;

public class NoticeProxySource implements NoticeProxy {
    private static NoticeProxySource INSTANCE = null;

    /**
     * Creates the instance on first call and returns that same one afterwards.
     */
    public static NoticeProxySource getInstance() {
        if (INSTANCE == null)
            INSTANCE = new NoticeProxySource();
        return INSTANCE;
    }

    @Override
    public Observable<Response<NoticeBean>> getNoticeList(String cookie) {
        // The cookie passes unchanged into the request header.
        return RequestHttpClient.getInstance().create(NoticeService.class).getNoticeList(cookie);
    }
}
