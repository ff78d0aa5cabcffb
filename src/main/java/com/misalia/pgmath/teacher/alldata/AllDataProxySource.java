/*
 * Forwards class statistics requests to AllDataService via RequestHttpClient behind one lazily
 * created instance.
 */
package com.misalia.pgmath.teacher.alldata;

import com.misalia.pgmath.framework.RequestHttpClient;

import io.reactivex.Observable;

import retrofit2.Response;

public class AllDataProxySource implements AllDataProxy {

    private static AllDataProxySource INSTANCE = null;

    public static AllDataProxySource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AllDataProxySource();
        }
        return INSTANCE;
    }

    /**
     * Relays class number and cookie as given; the service is fetched anew per call and the
     * request waits for subscription.
     */
    @Override
    public Observable<Response<AllDataBean>> getAllDataList(String classNo, String cookie) {
        return RequestHttpClient.getInstance().create(AllDataService.class).getAllDataList(classNo, cookie);
    }
}
