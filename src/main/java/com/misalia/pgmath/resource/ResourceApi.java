/*
 * Declares the two form-encoded POST calls the resource screen makes to the server. Each returns
 * the full Retrofit Response wrapped in an Observable, so callers can read the body themselves,
 * and each sends the caller's cookie string as the request's cookie header.
 */
package com.misalia.pgmath.resource;

import com.misalia.pgmath.beans.ResourceBean;
import com.misalia.pgmath.beans.ResourceRecordBean;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ResourceApi {

    /**
     * Loads the video list for one catalog; the catalog id is sent as the noduleid form field.
     */
    @FormUrlEncoded
    @POST("app/getUnitVideo.action")
    Observable<Response<ResourceBean>> fetchUnitVideos(@Header("cookie") String cookie,
                                                       @Field("noduleid") int catalogId);

    /**
     * Saves a viewing record; the action value is sent as the recard form field.
     */
    @FormUrlEncoded
    @POST("app/saveVideoRecard.action")
    Observable<Response<ResourceRecordBean>> saveVideoRecord(@Header("cookie") String cookie,
                                                             @Field("videoid") int videoId,
                                                             @Field("videoName") String videoName,
                                                             @Field("unitid") int unitId,
                                                             @Field("recard") long action);

}
