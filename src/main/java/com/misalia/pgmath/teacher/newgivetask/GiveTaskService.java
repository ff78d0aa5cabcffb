/*
 * Defines the Retrofit endpoint that posts type, arts and difficult as a form-encoded body to the
 * statistics homework action, with the session cookie in a header. It returns the raw Response so
 * callers read the body and its login flag themselves.
 */
package com.misalia.pgmath.teacher.newgivetask;

import com.misalia.pgmath.beans.TaskTestBean;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface GiveTaskService
{
    @FormUrlEncoded
    @POST("statistics/statistics_tohomework.action")
    Observable<Response<TaskTestBean>> fetchTaskTests
            (@Field("type") int type,
             @Field("arts") String array,
             @Field("difficult") int difficult,
             @Header("cookie") String cookie);
}
