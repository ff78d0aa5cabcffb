/*
 * Callbacks the presenter calls on the main thread to show the task list, a notice dialog and the
 * loading indicator.
 */
package com.misalia.pgmath.teacher.home;

import com.misalia.pgmath.base.BaseView;

import java.util.List;

public interface StudyTasksView extends BaseView {

    void showStudyTaskList(List<StudyTaskBean.StudyTaskItemBean> studyTaskItemList);

    void showNoticeDialog(String msgTitle, String startDate, String endDate);

    void showLoadDialog();

    void hideLoadDialog();
}
