/*
 * Network-backed ChangeRepository that forwards each call to a ChangeApi built by RetrofitFactory.
 */
package com.misalia.pgmath.teacher.change;

import com.misalia.pgmath.beans.ChangeBean;
import com.misalia.pgmath.framework.RetrofitFactory;

import io.reactivex.Observable;

import retrofit2.Response;

public class ChangeRepositoryImpl implements ChangeRepository {

    private static ChangeRepositoryImpl instance;


    /**
     * Creates the shared instance on the first call and returns the same one afterwards.
     */
    public static ChangeRepositoryImpl getInstance() {
        if (instance == null) {
            instance = new ChangeRepositoryImpl();
        }
        return instance;
    }

    @Override
    public Observable<Response<ChangeBean>> updateHomeWork(int difficulty, String paperIds, String cookie) {
        // Creates a new ChangeApi from RetrofitFactory.createRetrofit() on every call, so nothing
        // is cached here.
        return RetrofitFactory.createRetrofit().create(ChangeApi.class).updateHomeWork(difficulty, paperIds, cookie);
    }
}
