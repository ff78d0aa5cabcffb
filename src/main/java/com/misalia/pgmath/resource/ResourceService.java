/*
 * Retrofit definitions for two form-encoded POST calls, each sending the session cookie as a
 * header; results come wrapped in Response so callers can read body and status.
 */
package com.misalia.pgmath.resource;

import com.misalia.pgmath.beans.RecordBean;
import com.misalia.pgmath.beans.ResourceBean;
import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ResourceService {

    //精品课程的数据接口

    @FormUrlEncoded
    @POST("app/getUnitVideo.action")
    Observable<Response<ResourceBean>> getUnitVideo(@Header("cookie") String cookie, @Field("noduleid") int nodule);

    /**
     * Posts the video id, name, unit id and watched record value as form fields.
     */
    @FormUrlEncoded
    @POST("app/saveVideoRecard.action")
    Observable<Response<RecordBean>> saveRecard(@Header("cookie") String cookie, @Field("videoid") int videoid, @Field("videoName") String videoName,
                                                @Field("unitid") int unitid, @Field("recard") long recard);
}
