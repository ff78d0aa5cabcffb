/*
 * Declares a callback type for the date-selection screen; it has no methods.
 */
package com.misalia.pgmath.teacher.selectdate;

public interface SelectDateCallback {
}
