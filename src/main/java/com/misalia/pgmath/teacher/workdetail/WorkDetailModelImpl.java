/*
 * Implements WorkDetailModel by passing each call unchanged to a WorkDetailApi proxy that
 * RetrofitFactory builds on every call.
 */
package com.misalia.pgmath.teacher.workdetail;

import com.misalia.pgmath.beans.ResultBean;
import com.misalia.pgmath.beans.WorkDetailBean;
import com.misalia.pgmath.framework.RetrofitFactory;

import io.reactivex.Observable;

import retrofit2.Response;

public class WorkDetailModelImpl implements WorkDetailModel {
    /**
     * Shared instance, created lazily by getInstance.
     */
    private static WorkDetailModelImpl instance;


    /**
     * Creates the instance on the first call and returns the same one afterwards; there is no
     * locking.
     */
    public static WorkDetailModelImpl getInstance() {
        if (instance == null) {
            instance = new WorkDetailModelImpl();
        }
        return instance;
    }

    @Override
    public Observable<Response<ResultBean>> sendReminder(String student_id, int type, String paper_id, String cookie) {
        // A fresh Retrofit and API proxy are made for each request. The returned Observable sends
        // nothing until the presenter subscribes.
        return RetrofitFactory.createRetrofit().create(WorkDetailApi.class).sendReminder(student_id,type,paper_id,cookie);
    }


    @Override
    public Observable<Response<WorkDetailBean>> loadWorkDetail(String classNo, String studentId, String paperId,String cookie) {
        return RetrofitFactory.createRetrofit().create(WorkDetailApi.class).loadWorkDetail(classNo, studentId, paperId,cookie);
    }
}
