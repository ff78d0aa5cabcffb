/*
 * Fetches the catalog through Retrofit, behind a single instance that is created lazily and then
 * shared.
 */
package com.misalia.pgmath.catalog;

import com.misalia.pgmath.beans.CataLogBean;
import com.misalia.pgmath.framework.RetrofitFactory;

import io.reactivex.Observable;

import retrofit2.Response;

/**
 * 课程目录
 */
public class CataLogModelImpl implements CataLogModel {

    private static CataLogModelImpl instance;

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static CataLogModelImpl getInstance() {
        if (instance == null) {
            instance = new CataLogModelImpl();
        }
        return instance;
    }
    @Override
    public Observable<Response<CataLogBean>> fetchCatalog(Integer chapterid, String cookie) {
        // Builds the service from RetrofitFactory.createRetrofit on each call. The request itself
        // runs only when the returned Observable is subscribed.
        return RetrofitFactory.createRetrofit().create(CataLogApiService.class)
                .fetchCatalog(chapterid,cookie);
    }
}
