/*
 * Retrofit endpoints for the home screen: both are POST requests with no body, whose only input is
 * the cookie header, resolved against the client's base URL.
 */
package com.misalia.pgmath.student.home;

import com.misalia.pgmath.beans.MessageBean;
import com.misalia.pgmath.beans.TaskBean;
import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface StudyTasksService {
    @POST("task/task_list.action")
    Observable<Response<TaskBean>> getTaskList(@Header("cookie") String cookie);

    @POST("task/task_message.action")
    Observable<Response<MessageBean>> getNotice(@Header("cookie") String cookie);
}
