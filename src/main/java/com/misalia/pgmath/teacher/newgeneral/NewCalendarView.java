/*
 * View side of the calendar presenter, which receives the complete cell list to draw.
 */
package com.misalia.pgmath.teacher.newgeneral;

import com.misalia.pgmath.base.BaseView;
import com.misalia.pgmath.beans.NewCanendarBean;

import java.util.List;

public interface NewCalendarView extends BaseView {
    void showCalendar(List<NewCanendarBean> calendarDays);
}
