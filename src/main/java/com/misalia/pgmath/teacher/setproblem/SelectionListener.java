/*
 * Selection-change callbacks for the paper and class lists; each adapter calls one of them.
 */
package com.misalia.pgmath.teacher.setproblem;

public interface SelectionListener {
    void onSelectionChanged();
    void onClassSelectionChanged();
}
