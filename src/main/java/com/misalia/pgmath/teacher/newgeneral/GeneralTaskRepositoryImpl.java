/*
 * Retrofit-backed repository with one shared instance, created lazily by getInstance, that
 * forwards each statistics post to GeneralTaskApi in the same argument order.
 */
package com.misalia.pgmath.teacher.newgeneral;

import com.misalia.pgmath.beans.ResultBean;
import com.misalia.pgmath.framework.RetrofitFactory;

import io.reactivex.Observable;

import retrofit2.Response;

public class GeneralTaskRepositoryImpl implements GeneralTaskRepository {
    private static GeneralTaskRepositoryImpl instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static GeneralTaskRepositoryImpl getInstance() {
        if (instance == null) {
            instance = new GeneralTaskRepositoryImpl();
        }
        return instance;
    }

    @Override
    public Observable<Response<ResultBean>> postStatistics(String classNos, String paperIds, String start, String nandus, String names, String id) {
        // Asks RetrofitFactory for a Retrofit and creates the GeneralTaskApi proxy anew on every
        // call.
        return RetrofitFactory.createRetrofit().create(GeneralTaskApi.class).postStatistics(classNos, paperIds, start, nandus, names, id);
    }
}
