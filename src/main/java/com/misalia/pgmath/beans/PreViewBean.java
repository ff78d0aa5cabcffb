/*
 * Declares an empty class with no fields or behavior of its own.
 */
package com.misalia.pgmath.beans;

public class PreViewBean {
}
