/*
 * Callback the calendar presenter uses to hand a built month of day cells to the screen.
 */
package com.misalia.pgmath.teacher.selectdate;

import com.misalia.pgmath.base.BaseView;
import com.misalia.pgmath.beans.NewCanendarBean;

import java.util.List;

public interface CalendarView extends BaseView {
    /**
     * 加载month日历数据
     *
     * @param days
     */
    void showDays(List<NewCanendarBean> days);
}
