/*
 * Describes the Retrofit form POST that fetches one student's work detail for a paper and class.
 */
package com.misalia.pgmath.student.workdetail;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface WorkDetailService {

    /**
     * Each argument becomes a form field except cookie, sent as the cookie header; Retrofit skips
     * any that are null.
     */
    @POST("statistics/statistics_answer.action")
    @FormUrlEncoded
    Observable<Response<WorkDetailBean>> getWorkDetail(@Field("paper_id")String paper_id,
                                                       @Field("class_no")String class_no,
                                                       @Field("student_id")String student_id,
                                                       @Header("cookie")String cookie);


}
