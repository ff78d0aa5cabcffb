/*
 * Empty view contract so that the activity can attach to its presenter.
 */
package com.misalia.pgmath.student.calendar;

import com.misalia.pgmath.base.BaseView;

public interface CalendarActivityView extends BaseView {
}
