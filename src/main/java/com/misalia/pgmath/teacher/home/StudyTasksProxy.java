/*
 * Abstracts the task-list and notice requests so the presenter can be given any implementation.
 */
package com.misalia.pgmath.teacher.home;

import com.misalia.pgmath.beans.TeacherMessageBean;
import io.reactivex.Observable;

import retrofit2.Response;

public interface StudyTasksProxy {

    Observable<Response<StudyTaskBean>> getStudtTaskList(String Cookie);

    Observable<Response<TeacherMessageBean>> getMessage(String Cookie);

}
