/*
 * Serves a class's month work list by building a Retrofit client and a StatisticsApi proxy on each
 * call and passing date, class number and cookie straight to fetchStatisticsDetail. The returned
 * Observable is not subscribed here, so no request is made until the caller subscribes.
 */
package com.misalia.pgmath.teacher.newworklist;

import com.misalia.pgmath.beans.NewWorkListBean;
import com.misalia.pgmath.framework.RetrofitFactory;

import io.reactivex.Observable;

import retrofit2.Response;

/**
 * Monthly paper data of a class, read from the statistics detail endpoint.
 */
public class CalendarRepository implements CalendarService {
    private static CalendarRepository instance = null;

    /**
     * Lazy creation with no locking; it is meant to be called from one thread.
     */
    public static CalendarRepository getInstance() {
        if (instance == null) instance = new CalendarRepository();
        return instance;
    }

    @Override
    public Observable<Response<NewWorkListBean>> fetchWorkList(String date, String classNo, String cookie) {
        return RetrofitFactory.createRetrofit().create(StatisticsApi.class).fetchStatisticsDetail(date, classNo, cookie);
    }
}
