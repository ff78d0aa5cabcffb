/*
 * Declares the one data call the presenter uses to fetch task groups as a reactive HTTP response.
 */
package com.misalia.pgmath.teacher.newgivetask;

import com.misalia.pgmath.beans.TaskTestBean;

import io.reactivex.Observable;

import retrofit2.Response;

public interface GiveTaskModel
{
    Observable<Response<TaskTestBean>> requestGroups(int arts, String type, int difficult, String cookie);
}
