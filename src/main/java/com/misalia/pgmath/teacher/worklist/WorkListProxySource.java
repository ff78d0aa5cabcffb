/*
 * Implements the work list contract by building a Retrofit service from the shared request client
 * on each call and passing the arguments through unchanged.
 */
package com.misalia.pgmath.teacher.worklist;

import com.misalia.pgmath.beans.WorkListBean;
import com.misalia.pgmath.framework.RequestHttpClient;

import io.reactivex.Observable;

import retrofit2.Response;

public class WorkListProxySource implements WorkListProxy {

    private static WorkListProxySource INSTANCE = null;

    public static WorkListProxySource getInstance() {
        // The single instance is created on the first call and returned on every later call.
        if (INSTANCE == null) {
            INSTANCE = new WorkListProxySource();
        }
        return INSTANCE;
    }

    @Override
    public Observable<Response<WorkListBean>> getWorkList(String classNo, String cookie) {
        return RequestHttpClient.getInstance().create(WorkListService.class).getWorkList(classNo, cookie);
    }
}
