/*
 * Retrofit declaration of a form-encoded POST to the statistics detail action. It sends the date
 * and class number as form fields and the cookie as a header.
 */
package com.misalia.pgmath.teacher.newworklist;

import com.misalia.pgmath.beans.NewWorkListBean;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface StatisticsApi {
    @POST("statistics/statistics_detail.action")
    @FormUrlEncoded
    Observable<Response<NewWorkListBean>> fetchStatisticsDetail(@Field("date") String date,
                                                       @Field("class_no") String classNo,
                                                       @Header("cookie") String cookie);
}
