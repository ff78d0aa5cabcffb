/*
 * Default data source that forwards each call to a Retrofit service built from the shared client,
 * passing the cookie through unchanged.
 */
package com.misalia.pgmath.student.home;

import com.misalia.pgmath.beans.MessageBean;
import com.misalia.pgmath.beans.TaskBean;
import com.misalia.pgmath.framework.RequestHttpClient;

import io.reactivex.Observable;

import retrofit2.Response;

public class StudyTasksProxySource implements StudyTasksProxy{

    private static StudyTasksProxySource INSTANCE = null;

    /**
     * Lazily creates one shared instance on the first call and returns it afterwards.
     */
    public static StudyTasksProxySource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new StudyTasksProxySource();
        }
        return INSTANCE;
    }

    /**
     * A new service proxy is created on every call rather than kept in a field.
     */
    @Override
    public Observable<Response<TaskBean>> getTaskList(String cookie) {
        return RequestHttpClient.getInstance().create(StudyTasksService.class).getTaskList(cookie);
    }

    @Override
    public Observable<Response<MessageBean>> getNotice(String cookie) {
        return RequestHttpClient.getInstance().create(StudyTasksService.class).getNotice(cookie);
    }
}
