/*
 * Implements ResourceProxy by building the ResourceService client from the shared
 * RequestHttpClient on every call and returning its Observables unchanged, so threading and error
 * handling are left to the caller.
 */
package com.misalia.pgmath.resource;

import com.misalia.pgmath.beans.RecordBean;
import com.misalia.pgmath.beans.ResourceBean;
import com.misalia.pgmath.framework.RequestHttpClient;

import io.reactivex.Observable;

import retrofit2.Response;

public class ResourceProxySource implements ResourceProxy {

    private static ResourceProxySource INSTANCE = null;

    public ResourceProxySource() {
    }

    /**
     * Creates the shared instance on first call and returns it afterwards; the constructor is
     * public, so other instances can also be made.
     */
    public static ResourceProxySource getInstance() {
        if (INSTANCE == null){
            INSTANCE = new ResourceProxySource();
        }
        return INSTANCE;
    }

    @Override
    public Observable<Response<ResourceBean>> getUnitVideo(String cookie, int noduleid) {
        return  RequestHttpClient.getInstance().create(ResourceService.class).getUnitVideo(cookie, noduleid);
    }

    @Override
    public Observable<Response<RecordBean>> saveRecard(String cookie, int videoid, String videoName, int unitid, long recard) {
        return  RequestHttpClient.getInstance().create(ResourceService.class).saveRecard(cookie, videoid, videoName, unitid, recard);
    }

}
