package com.misalia.pgmath.teacher.taskshow;

import com.misalia.pgmath.beans.TaskShowBean;

import io.reactivex.k;

import retrofit2.Response;

/**
 * The two ways of querying the tasks for a date.
 */
public interface TaskShowModel {
  /**
   * 按班级查询练习
   */
  k<Response<TaskShowBean>> fetchTasksByClassAndDate(String classNo, String date, String cookie);

  /**
   * 按日期查询练习
   */
  k<Response<TaskShowBean>> fetchTasksByDate(String date, String cookie);
}
