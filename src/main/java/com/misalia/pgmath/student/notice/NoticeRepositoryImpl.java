/*
 * Supplies notices over HTTP. One shared instance, created on first use, builds the NoticeService
 * from RetrofitFactory on every fetch and returns its call.
 */
package com.misalia.pgmath.student.notice;

import com.misalia.pgmath.beans.NoticeBean;
import com.misalia.pgmath.framework.RetrofitFactory;

import io.reactivex.Observable;

import retrofit2.Response;

public class NoticeRepositoryImpl implements NoticeRepository {
    private static NoticeRepositoryImpl instance;

    public static NoticeRepositoryImpl getInstance() {
        if (instance == null) {
            instance = new NoticeRepositoryImpl();
        }
        return instance;
    }

    @Override
    public Observable<Response<NoticeBean>> fetchNotices(String cookie) {
        // Nothing is cached: each call asks the factory again.
        return RetrofitFactory.createRetrofit()
                .create(NoticeService.class)
                .fetchNotices(cookie);
    }
}
