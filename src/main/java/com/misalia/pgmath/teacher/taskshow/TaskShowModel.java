/*
 * Puts the two task-list queries behind an interface that returns the Retrofit-wrapped response,
 * so the presenter does not depend on how they are fetched.
 */
package com.misalia.pgmath.teacher.taskshow;

import com.misalia.pgmath.beans.TaskShowBean;

import io.reactivex.Observable;

import retrofit2.Response;

public interface TaskShowModel {
  /**
   * 按班级查询练习
   */
  Observable<Response<TaskShowBean>> fetchTasksByClassAndDate(String classNo, String date, String cookie);

  /**
   * 按日期查询练习
   */
  Observable<Response<TaskShowBean>> fetchTasksByDate(String date, String cookie);
}
