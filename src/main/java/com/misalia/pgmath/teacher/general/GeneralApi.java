/*
 * Describes the screen's two form-encoded POST calls for Retrofit. One loads homework statistics
 * for a date range and difficulty; the other submits the chosen papers and dates for a set of
 * classes. The session cookie goes in the cookie header, and each call returns the full Response
 * so callers can read the body.
 */
package com.misalia.pgmath.teacher.general;

import com.misalia.pgmath.beans.GeneralBean;
import com.misalia.pgmath.beans.ResultBean;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface GeneralApi {
    @POST("statistics/statistics_tohomework.action")
    @FormUrlEncoded
    Observable<Response<GeneralBean>> fetchStatistics(@Field("start_date") String startDate, @Field("end_date") String endDate, @Field("type") int types,@Header("cookie") String cookie);

    @POST("statistics/statistics_homework.action")
    @FormUrlEncoded
    Observable<Response<ResultBean>> submitTask(@Field("class_no") String classNoList, @Field("paper_id") String paperIds, @Field("date") String showDates, @Field("type") int difficulty, @Field("name") String taskName, @Header("cookie") String cookie);

}
