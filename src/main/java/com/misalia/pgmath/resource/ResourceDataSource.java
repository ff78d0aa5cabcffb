/*
 * Lets the presenter depend on this interface instead of on Retrofit directly; its parameters
 * mirror ResourceApi one to one.
 */
package com.misalia.pgmath.resource;

import com.misalia.pgmath.beans.ResourceBean;
import com.misalia.pgmath.beans.ResourceRecordBean;

import io.reactivex.Observable;

import retrofit2.Response;

public interface ResourceDataSource {

    Observable<Response<ResourceBean>> fetchUnitVideos(String cookie, int catalogId);

    Observable<Response<ResourceRecordBean>> saveVideoRecord(String cookie, int videoId, String videoName, int unitId,
                                                             long action);

}
