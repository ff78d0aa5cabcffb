/*
 * Implements GiveTaskProxy as a lazily created single instance that forwards each call to a
 * GiveTaskService obtained from RequestHttpClient.
 */
package com.misalia.pgmath.teacher.givetask;

import com.misalia.pgmath.beans.SkipInforBean;
import com.misalia.pgmath.framework.RequestHttpClient;

import io.reactivex.Observable;

import retrofit2.Response;

public class GiveTaskProxySource implements GiveTaskProxy {

    private static GiveTaskProxySource INSTANCE = null;

    public static GiveTaskProxySource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new GiveTaskProxySource();
        }
        return INSTANCE;
    }

    @Override
    public Observable<Response<SkipInforBean>> getSkipInfor(String Cookie) {
        // A service is requested from RequestHttpClient on every call, and the returned Observable
        // sends nothing until it is subscribed.
        return RequestHttpClient.getInstance().create(GiveTaskService.class).getSkipInfor(Cookie);
    }

}
