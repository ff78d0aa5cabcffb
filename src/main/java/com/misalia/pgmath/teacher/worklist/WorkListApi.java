/*
 * Retrofit declaration of one form-encoded POST that sends a class number as the class_no field
 * and a session cookie header, and returns the raw response as a stream.
 */
package com.misalia.pgmath.teacher.worklist;

import com.misalia.pgmath.beans.WorkListBean;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface WorkListApi {

    @FormUrlEncoded
    @POST("statistics/statistics_detail.action")
    Observable<Response<WorkListBean>> requestStatistics(@Field("class_no") String classNo, @Header("cookie") String ss);

}
