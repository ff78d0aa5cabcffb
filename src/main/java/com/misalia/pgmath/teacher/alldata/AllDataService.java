/*
 * Describes the Retrofit form POST for one class's statistics.
 */
package com.misalia.pgmath.teacher.alldata;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AllDataService {

    /**
     * class_no is a form field and cookie a header; HTTP errors still arrive as a Response.
     */
    @FormUrlEncoded
    @POST("statistics/statistics_alldata.action")
    Observable<Response<AllDataBean>> getAllDataList(@Field("class_no") String classNo, @Header("cookie") String cookie);

}
