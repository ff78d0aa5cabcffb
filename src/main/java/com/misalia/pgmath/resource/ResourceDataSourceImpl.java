/*
 * Implements ResourceDataSource by passing each call straight to a ResourceApi proxy, with no
 * caching or transformation of the result.
 */
package com.misalia.pgmath.resource;

import com.misalia.pgmath.beans.ResourceBean;
import com.misalia.pgmath.beans.ResourceRecordBean;
import com.misalia.pgmath.framework.RetrofitFactory;

import io.reactivex.Observable;

import retrofit2.Response;

public class ResourceDataSourceImpl implements ResourceDataSource {

    private static ResourceDataSourceImpl instance;

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static ResourceDataSourceImpl getInstance() {
        if (instance == null) {
            instance = new ResourceDataSourceImpl();
        }
        return instance;
    }

    @Override
    public Observable<Response<ResourceBean>> fetchUnitVideos(String cookie, int catalogId) {
        // Asks RetrofitFactory for a Retrofit and builds the ResourceApi proxy on every call. The
        // returned Observable is cold, so the request runs only when subscribed.
        return RetrofitFactory.createRetrofit().create(ResourceApi.class).fetchUnitVideos(cookie, catalogId);
    }

    @Override
    public Observable<Response<ResourceRecordBean>> saveVideoRecord(String cookie, int videoId, String videoName,
                                                                    int unitId, long action) {
        return RetrofitFactory.createRetrofit().create(ResourceApi.class).saveVideoRecord(cookie, videoId, videoName, unitId,
                action);
    }

}
