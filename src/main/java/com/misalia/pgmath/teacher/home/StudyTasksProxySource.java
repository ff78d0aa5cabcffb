/*
 * Lazily created single instance that implements StudyTasksProxy by forwarding each call, with its
 * cookie, to a StudyTasksService obtained from RequestHttpClient.
 */
package com.misalia.pgmath.teacher.home;

import com.misalia.pgmath.beans.TeacherMessageBean;
import com.misalia.pgmath.framework.RequestHttpClient;

import io.reactivex.Observable;

import retrofit2.Response;

public class StudyTasksProxySource implements StudyTasksProxy{

    private static StudyTasksProxySource INSTANCE = null;

    public static StudyTasksProxySource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new StudyTasksProxySource();
        }
        return INSTANCE;
    }
    @Override
    public Observable<Response<StudyTaskBean>> getStudtTaskList(String Cookie) {
        // Each method asks RequestHttpClient for the service anew, and the returned Observable
        // sends nothing until it is subscribed.
        return RequestHttpClient.getInstance().create(StudyTasksService.class).getStudtTaskList(Cookie);
    }

    @Override
    public Observable<Response<TeacherMessageBean>> getMessage(String Cookie) {
        return RequestHttpClient.getInstance().create(StudyTasksService.class).getMessage(Cookie);
    }
}
