/*
 * Implements the work state contract by creating a WorkStateApi service from the shared request
 * client on each call, with no state kept beyond the singleton.
 */
package com.misalia.pgmath.teacher.workstate;

import com.misalia.pgmath.beans.ResultBean;
import com.misalia.pgmath.beans.WorkStateBean;
import com.misalia.pgmath.framework.RequestHttpClient;

import io.reactivex.Observable;

import retrofit2.Response;

public class WorkStateProxySource implements WorkStateProxy {

    private static WorkStateProxySource INSTANCE = null;

    public static WorkStateProxySource getInstance() {
        // Built on the first request and reused afterward.
        if (INSTANCE == null) {
            INSTANCE = new WorkStateProxySource();
        }
        return INSTANCE;
    }

    /**
     * Maps onto the API's loadCompletion, keeping the same argument order.
     */
    @Override
    public Observable<Response<WorkStateBean>> getWorkState(String classNo, String paperId, String date, String cookie) {
        return RequestHttpClient.getInstance().create(WorkStateApi.class).loadCompletion(classNo, paperId, date, cookie);
    }
    /**
     * Maps onto the API's sendMessage, keeping the same argument order.
     */
    @Override
    public Observable<Response<ResultBean>> sendMsg2Student(String studentIds, int type, String paperId, String cookie) {
        return RequestHttpClient.getInstance().create(WorkStateApi.class).sendMessage(studentIds, type, paperId, cookie);
    }
}
