/*
 * Model contract for the verify screen; it declares no methods.
 */
package com.misalia.pgmath.student.verify;

public interface VerifyModel {

}
