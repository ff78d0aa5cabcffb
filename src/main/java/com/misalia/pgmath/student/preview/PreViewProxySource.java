/*
 * Carries out the preview request by building a Retrofit service from the shared HTTP client and
 * passing the cookie through.
 */
package com.misalia.pgmath.student.preview;

import com.misalia.pgmath.framework.RequestHttpClient;

import io.reactivex.Observable;

import retrofit2.Response;

public class PreViewProxySource implements PreViewProxy {
    private static PreViewProxySource INSTANCE = null;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static PreViewProxySource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PreViewProxySource();
        }
        return INSTANCE;
    }

    @Override
    public Observable<Response<PreViewBean>> getPreView(String cookie) {
        // A new service proxy is created from the client on every call; the cookie reaches the
        // service unchanged.
        return RequestHttpClient.getInstance().create(PreViewService.class).getPreView(cookie);
    }
}
