/*
 * Callback through which the task list adapter reports the date of a tapped row.
 */
package com.misalia.pgmath.teacher.newgeneral;

public interface DateSelectListener {
    void onDateSelected(String date);
}
