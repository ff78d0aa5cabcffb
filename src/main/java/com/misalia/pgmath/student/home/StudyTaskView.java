/*
 * Screen contract used by the home presenter: paired show and hide calls for the task list, the
 * empty placeholder and the loading dialog, plus a call to display a notice.
 */
package com.misalia.pgmath.student.home;

import com.misalia.pgmath.beans.MessageBean;
import com.misalia.pgmath.beans.TaskBean;
import com.misalia.pgmath.base.BaseView;

import java.util.List;

public interface StudyTaskView extends BaseView{
    /**
     * 没有任务
     */
    void showEmpty();
    /**
     * 隐藏没有任务
     */
    void hideEmpty();
    /**
     * 显示任务列表
     */
    void showTaskList(List<TaskBean.TaskListBean> taskList);
    /**
     * 隐藏任务列表
     */
    void hideTaskList();
    /**
     * 显示加载对话框
     */
    void showLoadDialog();
    /**
     * 隐藏加载对话框
     */
    void hideLoadDialog();
    /**
     * 显示公告
     */
    void showNotice(MessageBean.Message messageBean);
}
