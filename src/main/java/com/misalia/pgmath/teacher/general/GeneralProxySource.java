/*
 * Implements GeneralProxy by forwarding each call to a GeneralService obtained from
 * RequestHttpClient. It adds no logic of its own, and callers use one lazily created shared
 * instance.
 */
package com.misalia.pgmath.teacher.general;

import com.misalia.pgmath.beans.GeneralBean;
import com.misalia.pgmath.beans.ResultBean;
import com.misalia.pgmath.framework.RequestHttpClient;

import io.reactivex.Observable;

import retrofit2.Response;

public class GeneralProxySource implements GeneralProxy {

    private static GeneralProxySource INSTANCE = null;

    /**
     * Made on first use and returned again on every call after that.
     */
    public static GeneralProxySource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new GeneralProxySource();
        }
        return INSTANCE;
    }

    @Override
    public Observable<Response<GeneralBean>> getAllTaskList(String startDate, String endDate, int difficulty, String cookie) {
        // The dates, difficulty and cookie pass through unchanged to the service call of the same
        // name.
        return RequestHttpClient.getInstance().create(GeneralService.class).getAllTaskList(startDate, endDate, difficulty, cookie);
    }

    /**
     * 发布作业
     */
    @Override
    public Observable<Response<ResultBean>> publishWork(String classNo, String paperId, String date, int difficulty, String taskName, String cookie) {
        // All six arguments, cookie last, go to the service in the same order, and the service is
        // created again on each call.
        return RequestHttpClient.getInstance().create(GeneralService.class).publishWork(classNo, paperId, date, difficulty, taskName, cookie);
    }
}
