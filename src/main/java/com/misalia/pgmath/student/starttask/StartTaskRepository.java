/*
 * Network-backed StartTaskService, shared as a lazily created singleton. Each request builds a
 * Retrofit instance through RetrofitFactory, creates the StartTaskApi proxy and calls
 * postStartTask with the given parameters.
 */
package com.misalia.pgmath.student.starttask;

import com.misalia.pgmath.beans.StartTaskBean;
import com.misalia.pgmath.framework.RetrofitFactory;

import io.reactivex.Observable;

import retrofit2.Response;

public class StartTaskRepository implements StartTaskService{
    private static StartTaskRepository instance;

    public static StartTaskRepository getInstance() {
        if (instance == null) instance = new StartTaskRepository();
        return instance;
    }

    @Override
    public Observable<Response<StartTaskBean>> requestStartTask(String paperId, String classNo,String cookie) {
        return RetrofitFactory.createRetrofit()
                .create(StartTaskApi.class)
                .postStartTask(paperId,classNo,cookie);
    }
}
