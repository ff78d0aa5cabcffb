/*
 * Declares the Retrofit endpoint that posts a group id as a form field, sends the stored cookie as
 * a header and emits the wrapped set-problem response.
 */
package com.misalia.pgmath.teacher.setproblem;

import com.misalia.pgmath.beans.SetProblemBean;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface SetProblemApi {
  @FormUrlEncoded
  @POST("statistics/statistics_choice.action")
  Observable<Response<SetProblemBean>> fetchSetProblem(@Field("group_id") int groupId, @Header("cookie") String cookie);
}
