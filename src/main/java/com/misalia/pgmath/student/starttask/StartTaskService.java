/*
 * Source of a task's video info that the presenter depends on; StartTaskRepository supplies the
 * network-backed version.
 */
package com.misalia.pgmath.student.starttask;

import com.misalia.pgmath.beans.StartTaskBean;

import io.reactivex.Observable;

import retrofit2.Response;

public interface StartTaskService {
    Observable<Response<StartTaskBean>> requestStartTask(String paperId, String classNo,String cookie);

}
