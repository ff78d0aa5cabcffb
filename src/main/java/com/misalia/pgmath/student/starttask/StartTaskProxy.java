/*
 * Declares the start-task request, taking a paper id, class number and cookie, with the
 * beans-package StartTaskBean as its response type.
 */
package com.misalia.pgmath.student.starttask;

import com.misalia.pgmath.beans.StartTaskBean;

import io.reactivex.Observable;

import retrofit2.Response;

public interface StartTaskProxy {

    Observable<Response<StartTaskBean>> getStartTask(String paperId, String classNo,String cookie);
}
