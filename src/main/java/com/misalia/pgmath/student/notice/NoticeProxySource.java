/*
 * Default notice data source that forwards the cookie to a Retrofit service made from the shared
 * client.
 */
package com.misalia.pgmath.student.notice;

import com.misalia.pgmath.beans.NoticeBean;
import com.misalia.pgmath.framework.RequestHttpClient;

import io.reactivex.Observable;

import retrofit2.Response;

public class NoticeProxySource implements NoticeProxy {

    private static NoticeProxySource INSTANCE = null;

    /**
     * Lazily creates one shared instance on the first call and reuses it afterwards.
     */
    public static NoticeProxySource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new NoticeProxySource();
        }

        return INSTANCE;
    }

    @Override
    public Observable<Response<NoticeBean>> getNoticeList(String cookie) {
        return RequestHttpClient.getInstance().create(NoticeService.class).fetchNotices(cookie);
    }
}
