/*
 * Callbacks the task-show presenter uses to toggle the loading indicator and to show the fetched
 * task list.
 */
package com.misalia.pgmath.teacher.taskshow;

import com.misalia.pgmath.base.BaseView;
import com.misalia.pgmath.beans.TaskShowBean;

import java.util.List;

public interface TaskShowView extends BaseView {

  void showLoading();

  void hideLoading();

  void showTasks(List<TaskShowBean.TaskListBean> taskListBeanList);
}
