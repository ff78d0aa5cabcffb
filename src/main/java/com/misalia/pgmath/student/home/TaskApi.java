/*
 * Retrofit endpoints for the task list and the pending message: POST calls without a body that
 * send the session cookie header.
 */
package com.misalia.pgmath.student.home;

import com.misalia.pgmath.beans.MessageBean;
import com.misalia.pgmath.beans.TaskBean;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface TaskApi {

    @POST("task/task_list.action")
    Observable<Response<TaskBean>> fetchTaskList(@Header("cookie") String cookie);

    @POST("task/task_message.action")
    Observable<Response<MessageBean>> fetchMessage(@Header("cookie") String cookie);
}
