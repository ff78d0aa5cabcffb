/*
 * Builds the two work-state network calls and returns each as an Observable of the raw Retrofit
 * Response. Every call creates a fresh Retrofit-backed WorkStateApi, so no client state is kept
 * between calls. getInstance hands out one lazily created shared object.
 */
package com.misalia.pgmath.teacher.workstate;

import com.misalia.pgmath.beans.ResultBean;
import com.misalia.pgmath.beans.WorkStateBean;
import com.misalia.pgmath.framework.RetrofitFactory;

import io.reactivex.Observable;

import retrofit2.Response;

/**
 * describe 作业统计管理器
 */
public class ServiceProvider implements WorkStateService {


    private static ServiceProvider instance;

    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static ServiceProvider getInstance() {
        if (instance == null)
            instance = new ServiceProvider();
        return instance;
    }

    @Override
    public Observable<Response<ResultBean>> postTeacherAction(String student_id, int type, String paper_id, String cookie) {
        // Nothing is cached here. Each call builds a new Retrofit instance and API proxy, then
        // forwards its arguments in the same order.
        return RetrofitFactory.createRetrofit().create(WorkStateApi.class)
                .sendMessage(student_id, type, paper_id, cookie);
    }

    @Override
    public Observable<Response<WorkStateBean>> fetchWorkStates(String classNo, String paper_id, String date, String cookie) {
        return RetrofitFactory.createRetrofit().create(WorkStateApi.class).loadCompletion(classNo, paper_id, date, cookie);
    }
}
