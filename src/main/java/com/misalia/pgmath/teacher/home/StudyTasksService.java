/*
 * Retrofit declarations of two POSTs with no body whose only input is the cookie header. Replies
 * are wrapped in Response, so the status and the parsed body arrive together.
 */
package com.misalia.pgmath.teacher.home;

import com.misalia.pgmath.beans.TeacherMessageBean;
import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface StudyTasksService {


    @POST("statistics/statistics_list.action")
    Observable<Response<StudyTaskBean>> getStudtTaskList(@Header("cookie")String Cookie);

    @POST("statistics/statistics_message.action")
    Observable<Response<TeacherMessageBean>> getMessage(@Header("cookie")String Cookie);
}
