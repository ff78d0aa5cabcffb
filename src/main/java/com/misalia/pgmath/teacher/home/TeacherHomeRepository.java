/*
 * Declares the two data calls the teacher home presenter uses; each takes the stored cookie and
 * returns an Observable of the full HTTP response.
 */
package com.misalia.pgmath.teacher.home;

import com.misalia.pgmath.beans.StudyTaskBean;
import com.misalia.pgmath.beans.TeacherMessageBean;

import io.reactivex.Observable;

import retrofit2.Response;

public interface TeacherHomeRepository {
    Observable<Response<TeacherMessageBean>> fetchTeacherMessage
            (String cookie);

    Observable<Response<StudyTaskBean>> fetchStudyTasks(String
                                              cookie);
}
