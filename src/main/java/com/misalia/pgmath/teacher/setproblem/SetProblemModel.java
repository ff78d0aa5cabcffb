/*
 * Puts the set-problem fetch behind an interface, so the presenter can use any source that returns
 * the same Retrofit-wrapped response.
 */
package com.misalia.pgmath.teacher.setproblem;

import com.misalia.pgmath.beans.SetProblemBean;

import io.reactivex.Observable;

import retrofit2.Response;

public interface SetProblemModel {
  Observable<Response<SetProblemBean>> fetchSetProblem(int groupId, String cookie);
}
