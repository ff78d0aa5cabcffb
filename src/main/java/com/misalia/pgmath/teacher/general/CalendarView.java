/*
 * Lets CalendarPresenter hand a finished list of calendar cells to its screen.
 */
package com.misalia.pgmath.teacher.general;

import com.misalia.pgmath.base.BaseView;
import com.misalia.pgmath.beans.CanendarBean;

import java.util.List;

public interface CalendarView extends BaseView {
    void showCalendars(List<CanendarBean> calendars);
}
