/*
 * Callbacks CoursePresenter uses to display the course list and the count, and to show or hide the
 * loading dialog.
 */
package com.misalia.pgmath.course;

import com.misalia.pgmath.beans.CourseBean;
import com.misalia.pgmath.base.BaseView;

import java.util.List;

/**
 * 此类是课程View相关
 */

public interface CourseView extends BaseView {
    void showCourseList(List<CourseBean.ListBean> list);

    void showHorn(int count);

    void showLoadDialog();

    void hideLoadDialog();
}
