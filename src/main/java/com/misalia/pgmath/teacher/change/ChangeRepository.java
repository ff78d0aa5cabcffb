/*
 * Source of the homework-change request for ChangePresenter, returning the raw response as an
 * Observable.
 */
package com.misalia.pgmath.teacher.change;

import com.misalia.pgmath.beans.ChangeBean;

import io.reactivex.Observable;

import retrofit2.Response;

public interface ChangeRepository {

    Observable<Response<ChangeBean>> updateHomeWork(int difficulty, String paperIds, String cookie);
}
