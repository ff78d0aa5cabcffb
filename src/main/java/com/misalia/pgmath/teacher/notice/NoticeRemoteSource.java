/*
 * Lazily created shared instance that hands the presenter a Retrofit observable for the notice
 * list. Nothing is sent until that observable is subscribed.
 */
package com.misalia.pgmath.teacher.notice;

import com.misalia.pgmath.beans.TeacherNoticeBean;
import com.misalia.pgmath.framework.RetrofitFactory;

import io.reactivex.Observable;

import retrofit2.Response;

public class NoticeRemoteSource implements NoticeDataSource {

    private static NoticeRemoteSource instance;

    public static NoticeRemoteSource getInstance() {
        if (instance == null) {
            instance = new NoticeRemoteSource();
        }
        return instance;
    }

    @Override
    public Observable<Response<TeacherNoticeBean>> requestNotices(String versionName) {
        // The string is passed on unchanged as the cookie header of the request.
        return RetrofitFactory.createRetrofit()
                .create(NoticeApi.class)
                .fetchNotices(versionName);
    }
}
