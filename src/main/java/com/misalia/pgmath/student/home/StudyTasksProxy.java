/*
 * Data source the presenter calls; each method takes the session cookie and emits the raw HTTP
 * response.
 */
package com.misalia.pgmath.student.home;

import com.misalia.pgmath.beans.MessageBean;
import com.misalia.pgmath.beans.TaskBean;
import io.reactivex.Observable;

import retrofit2.Response;

public interface StudyTasksProxy {
    Observable<Response<TaskBean>> getTaskList(String cookie);
    Observable<Response<MessageBean>> getNotice(String cookie);
}
