/*
 * Each fetchSetProblem call builds a Retrofit client and SetProblemApi proxy, passes the group id
 * and cookie to the endpoint and returns its Observable untouched. The HTTP status, errors and
 * body are left for the subscriber to read from the Response.
 */
package com.misalia.pgmath.teacher.setproblem;

import com.misalia.pgmath.beans.SetProblemBean;
import com.misalia.pgmath.framework.RetrofitFactory;

import io.reactivex.Observable;

import retrofit2.Response;

/**
 * Class and paper choices of one group, read from the choice endpoint. A lazily created singleton
 * with an unsynchronized check; it holds no state.
 */
public class SetProblemModelImpl implements SetProblemModel {
  private static SetProblemModelImpl instance;

  public static SetProblemModelImpl getInstance() {
    if (instance == null) instance = new SetProblemModelImpl();
    return instance;
  }

  @Override
  public Observable<Response<SetProblemBean>> fetchSetProblem(int groupId, String cookie) {
    return RetrofitFactory.createRetrofit().create(SetProblemApi.class).fetchSetProblem(groupId, cookie);
  }
}
