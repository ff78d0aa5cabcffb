/*
 * Retrofit endpoint that sends a form-encoded POST to task/task_video.action with the paper_id and
 * class_no fields and the session cookie as the cookie header. It returns the full Response in an
 * Observable so that the caller reads the body itself.
 */
package com.misalia.pgmath.student.starttask;

import com.misalia.pgmath.beans.StartTaskBean;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface StartTaskApi {
    @FormUrlEncoded
    @POST("task/task_video.action")
    Observable<Response<StartTaskBean>> postStartTask(@Field("paper_id") String paperId, @Field("class_no") String classNo,@Header("cookie")String cookie);
}
