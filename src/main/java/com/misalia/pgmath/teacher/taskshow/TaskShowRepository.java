/*
 * Retrofit-backed model: each call gets a client from RetrofitFactory, creates the TaskShowApi
 * proxy and returns that proxy's Observable.
 */
package com.misalia.pgmath.teacher.taskshow;

import com.misalia.pgmath.beans.TaskShowBean;
import com.misalia.pgmath.framework.RetrofitFactory;

import io.reactivex.Observable;

import retrofit2.Response;

public class TaskShowRepository implements TaskShowModel {
  /**
   * Created on the first getInstance call and reused after that.
   */
  private static TaskShowRepository instance = null;

  public static TaskShowRepository getInstance() {
    if (instance == null) instance = new TaskShowRepository();
    return instance;
  }

  @Override
  public Observable<Response<TaskShowBean>> fetchTasksByClassAndDate(String classNo, String date, String cookie) {
    return RetrofitFactory.createRetrofit().create(TaskShowApi.class).fetchTasksByClassAndDate(classNo,date,cookie);
  }

  @Override
  public Observable<Response<TaskShowBean>> fetchTasksByDate(String date, String cookie) {
    return RetrofitFactory.createRetrofit().create(TaskShowApi.class).fetchTasksByDate(date,cookie);
  }
}
