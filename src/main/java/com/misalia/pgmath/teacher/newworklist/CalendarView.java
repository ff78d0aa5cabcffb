/*
 * Callback the calendar presenter uses to hand a finished month of day cells to its screen.
 */
package com.misalia.pgmath.teacher.newworklist;

import com.misalia.pgmath.base.BaseView;
import com.misalia.pgmath.beans.TeacherCalendarBean;

import java.util.List;

public interface CalendarView extends BaseView {
    void showCalendar(List<TeacherCalendarBean> days);
}
