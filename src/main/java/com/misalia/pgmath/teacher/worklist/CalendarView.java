/*
 * Callbacks CalendarPresenter uses to fill a month grid and mark its default day, which may be
 * null.
 */
package com.misalia.pgmath.teacher.worklist;

import com.misalia.pgmath.base.BaseView;
import com.misalia.pgmath.beans.CanendarBean;

import java.util.List;

public interface CalendarView extends BaseView {
    void showCalendar(List<CanendarBean> list);

    void highlightDate(String date);

}
