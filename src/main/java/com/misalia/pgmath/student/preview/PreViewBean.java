/*
 * Empty response type for the preview request; it declares no fields or methods.
 */
package com.misalia.pgmath.student.preview;

public class PreViewBean {
}
