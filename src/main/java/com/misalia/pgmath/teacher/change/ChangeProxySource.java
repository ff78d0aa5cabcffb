/*
 * Implements ChangeProxy by forwarding each request to a ChangeService built by RequestHttpClient.
 * Callers reach it through one shared instance that is created lazily.
 */
package com.misalia.pgmath.teacher.change;

import com.misalia.pgmath.beans.ChangeBean;
import com.misalia.pgmath.framework.RequestHttpClient;

import io.reactivex.Observable;

import retrofit2.Response;

public class ChangeProxySource implements ChangeProxy {

    private static ChangeProxySource INSTANCE = null;

    /**
     * Creates the instance on the first call, and every later call returns that same object.
     */
    public static ChangeProxySource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ChangeProxySource();
        }
        return INSTANCE;
    }

    @Override
    public Observable<Response<ChangeBean>> getChangeList(int difficulty, String paperIds, String cookie) {
        // Builds the service anew on each call and passes all three arguments through unchanged.
        return RequestHttpClient.getInstance().create(ChangeService.class).getChangeList(difficulty, paperIds, cookie);
    }
}
