/*
 * Supplies the work-list response for a class number and a session cookie string.
 */
package com.misalia.pgmath.teacher.worklist;

import com.misalia.pgmath.beans.WorkListBean;

import io.reactivex.Observable;

import retrofit2.Response;

public interface WorkListModel {

    Observable<Response<WorkListBean>> fetchWorkList(String classNo, String ss);

}
