/*
 * Forwards work-detail requests to WorkDetailService through RequestHttpClient behind one lazily
 * created instance.
 */
package com.misalia.pgmath.student.workdetail;

import com.misalia.pgmath.framework.RequestHttpClient;

import io.reactivex.Observable;

import retrofit2.Response;

public class WorkDetailProxySource implements WorkDetailProxy {

    private static WorkDetailProxySource INSTANCE = null;

    public static WorkDetailProxySource getInstance(){
        if (INSTANCE == null) {
            INSTANCE = new WorkDetailProxySource();
        }
        return INSTANCE;
    }

    /**
     * Passes all four arguments through unchanged and fetches the service anew each call; nothing
     * is sent until the Observable is subscribed.
     */
    @Override
    public Observable<Response<WorkDetailBean>> getWorkDetail(String paper_id, String class_no, String student_id, String cookie) {
        return RequestHttpClient.getInstance().create(WorkDetailService.class).getWorkDetail(paper_id, class_no, student_id, cookie);
    }
}
