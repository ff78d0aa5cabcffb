/*
 * Retrofit definition of the homework statistics call: a form-encoded POST to a path relative to
 * the base URL. It sends class numbers, paper ids, dates, type and name as form fields and the
 * session cookie as a header, and returns the full HTTP response wrapping a ResultBean.
 */
package com.misalia.pgmath.teacher.newgeneral;

import com.misalia.pgmath.beans.ResultBean;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface GeneralTaskApi {
    @FormUrlEncoded
    @POST("statistics/statistics_homework.action")
    Observable<Response<ResultBean>> postStatistics(@Field("class_no") String classNos,
                                                    @Field("paper_id") String paperId,
                                                    @Field("date") String date,
                                                    @Field("type") String type,
                                                    @Field("name") String name,
                                                    @Header("cookie") String id);

}
