/*
 * Display contract through which the date-selection presenter shows its summary text.
 */
package com.misalia.pgmath.teacher.selectdate;

import com.misalia.pgmath.base.BaseView;

public interface SelectDateView extends BaseView {

    void showSelectedSummary(String summary);
}
