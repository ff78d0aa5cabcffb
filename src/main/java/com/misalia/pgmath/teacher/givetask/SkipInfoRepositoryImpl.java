/*
 * Lazily created single repository; each fetch builds a new Retrofit instance and API proxy and
 * returns the request's observable.
 */
package com.misalia.pgmath.teacher.givetask;

import com.misalia.pgmath.beans.SkipInforBean;
import com.misalia.pgmath.framework.RetrofitFactory;

import io.reactivex.Observable;

import retrofit2.Response;

public class SkipInfoRepositoryImpl implements SkipInfoRepository {
    private static SkipInfoRepositoryImpl instance;

    public static SkipInfoRepositoryImpl getInstance() {
        // Created on the first call; the check is not synchronized, so callers are expected to
        // come from one thread.
        if (instance == null) {
            instance = new SkipInfoRepositoryImpl();
        }
        return instance;
    }

    @Override
    public Observable<Response<SkipInforBean>> fetchSkipInfo(String header) {
        // The returned observable sends nothing until it is subscribed, which the presenter does
        // in loadClasses.
        return RetrofitFactory.createRetrofit().create(SkipInfoApi.class).fetchSkipInfo(header);
    }
}
