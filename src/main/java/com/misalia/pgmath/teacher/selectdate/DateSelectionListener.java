/*
 * Receives each calendar day's date string as it is selected or deselected.
 */
package com.misalia.pgmath.teacher.selectdate;

public interface DateSelectionListener {
    void onDateSelected(String startDate);

    void onDateDeselected(String endDate);
}
