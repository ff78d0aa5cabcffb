/*
 * An empty interface for the preview screen's model; it declares no methods.
 */
package com.misalia.pgmath.student.preview;

public interface PreViewModel {
}
