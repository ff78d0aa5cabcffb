/*
 * Screen contract for the task calendar: it receives the per-month task maps and shows or hides
 * the loading dialog.
 */
package com.misalia.pgmath.student.calendar;

import com.misalia.pgmath.base.BaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface TaskCalendarView extends BaseView {
    void showTaskWorkList(List<HashMap<String, ArrayList<TaskCalendar.TaskListBean.ListBean>>> dataList);

    void showLoadDialog();

    void hideLoadDialog();
}
