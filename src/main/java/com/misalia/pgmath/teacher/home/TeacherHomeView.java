/*
 * Callbacks the presenter makes into the teacher home screen: the loading state, the task list,
 * the weekly report title with its two dates, and detachView.
 */
package com.misalia.pgmath.teacher.home;

import com.misalia.pgmath.base.BaseView;
import com.misalia.pgmath.beans.StudyTaskBean;

import java.util.List;

public interface TeacherHomeView extends BaseView {
    void showLoading();

    void showStudyTasks(List<StudyTaskBean.CompetitionListBean> competitionList);

    void showWeeklyReport(String toString, String startDate, String endDate);

    void detachView();
}
