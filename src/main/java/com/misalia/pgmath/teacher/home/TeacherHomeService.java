/*
 * Retrofit endpoint definitions: both are POST requests with no body that send the session cookie
 * in a cookie header. Their relative paths resolve against the Retrofit instance's base URL.
 */
package com.misalia.pgmath.teacher.home;

import com.misalia.pgmath.beans.StudyTaskBean;
import com.misalia.pgmath.beans.TeacherMessageBean;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface TeacherHomeService {

    @POST("statistics/statistics_message.action")
    Observable<Response<TeacherMessageBean>> fetchTeacherMessage(@Header
                                                        ("cookie") String cookie);

    @POST("statistics/statistics_list.action")
    Observable<Response<StudyTaskBean>> fetchStudyTasks(@Header
                                              ("cookie") String cookie);
}
