/*
 * View contract for a month page: it shows finished calendar cells, or takes a list of
 * CanendarBean cells to convert.
 */
package com.misalia.pgmath.student.calendar;

import com.misalia.pgmath.base.BaseView;
import com.misalia.pgmath.beans.CalendarBean;

import java.util.ArrayList;

public interface CalendarView extends BaseView {
    void showCalendar(ArrayList<CalendarBean> calendarBeans);

    void showTaskList(ArrayList<CanendarBean> canendarBeans);
}
