/*
 * Empty marker type that declares no methods.
 */
package com.misalia.pgmath.base;

public interface BaseView {
}
