/*
 * Two Retrofit form POSTs that return the task-list response: one takes a class number and a date,
 * the other a date alone. Both send the stored cookie as a header.
 */
package com.misalia.pgmath.teacher.taskshow;

import com.misalia.pgmath.beans.TaskShowBean;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface TaskShowApi {
  @FormUrlEncoded
  @POST("statistics/statistics_date.action")
  Observable<Response<TaskShowBean>> fetchTasksByClassAndDate(@Field("class_no") String classNo, @Field("date") String date, @Header("cookie") String cookie);

  @FormUrlEncoded
  @POST("task/task_date.action")
  Observable<Response<TaskShowBean>> fetchTasksByDate(@Field("date") String date, @Header("cookie") String cookie);

}
