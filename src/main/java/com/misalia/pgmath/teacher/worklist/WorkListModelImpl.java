package com.misalia.pgmath.teacher.worklist;

import com.misalia.pgmath.beans.WorkListBean;
import com.misalia.pgmath.framework.RetrofitFactory;

import io.reactivex.Observable;

import retrofit2.Response;

/**
 * Homework list of a class, read from the statistics detail endpoint. A lazily created singleton
 * with an unsynchronized check; it holds no state.
 */
public class WorkListModelImpl implements WorkListModel {
    private static WorkListModelImpl instance;

    public static WorkListModelImpl getInstance() {
        if (instance == null) {
            instance = new WorkListModelImpl();
        }
        return instance;
    }

    @Override
    public Observable<Response<WorkListBean>> fetchWorkList(String classNo, String ss) {
        return RetrofitFactory.createRetrofit().create(WorkListApi.class).requestStatistics(classNo, ss);
    }
}
