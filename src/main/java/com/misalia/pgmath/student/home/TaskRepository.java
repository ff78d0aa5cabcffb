/*
 * The two task requests as Observables of raw Retrofit responses, so the presenter can use any
 * source.
 */
package com.misalia.pgmath.student.home;

import com.misalia.pgmath.beans.MessageBean;
import com.misalia.pgmath.beans.TaskBean;

import io.reactivex.Observable;

import retrofit2.Response;

public interface TaskRepository {

    Observable<Response<TaskBean>> fetchTaskList(String cookie);

    Observable<Response<MessageBean>> fetchMessage(String cookie);
}
