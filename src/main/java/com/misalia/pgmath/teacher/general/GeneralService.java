/*
 * Declares two Retrofit form-POST calls to statistics endpoints. Each sends the session cookie as
 * a header and returns an Observable of the raw Response, so callers can read the HTTP status
 * alongside the parsed body.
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

public interface GeneralService {

    @POST("statistics/statistics_tohomework.action")
    @FormUrlEncoded
    Observable<Response<GeneralBean>> getAllTaskList(@Field("start_date") String start_date,@Field("end_date") String end_date,@Field("type") int type,
                                                     @Header("cookie")String Cookie);
    @POST("statistics/statistics_homework.action")
    @FormUrlEncoded
    Observable<Response<ResultBean>> publishWork(@Field("class_no") String class_no, @Field("paper_id") String paper_id, @Field("date")String date, @Field("type")int type, @Field("name") String name, @Header("cookie")String Cookie);
}
