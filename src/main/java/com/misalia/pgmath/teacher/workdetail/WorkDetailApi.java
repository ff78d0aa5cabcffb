/*
 * Declares the two Retrofit POST endpoints behind the work detail screen. Each sends form-encoded
 * fields plus the stored session cookie as a header, and returns an RxJava Observable of the whole
 * Response so callers can read the body themselves.
 */
package com.misalia.pgmath.teacher.workdetail;

import com.misalia.pgmath.beans.ResultBean;
import com.misalia.pgmath.beans.WorkDetailBean;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface WorkDetailApi {
    /**
     * The type value is sent as given; the presenter shows a tip only for 0 or 1.
     */
    @FormUrlEncoded
    @POST("statistics/statistics_send_message.action")
    Observable<Response<ResultBean>> sendReminder(
            @Field("student_id") String student_id,
            @Field("type") int type,
            @Field("paper_id") String paper_id,
            @Header("cookie") String cookie);

    @FormUrlEncoded
    @POST("statistics/statistics_answer.action")
    Observable<Response<WorkDetailBean>> loadWorkDetail(
            @Field("class_no") String classNo,
            @Field("student_id") String studentId,
            @Field("paper_id") String paperId,
            @Header("cookie") String cookie);

}
