/*
 * Declares an interface with no methods, so it defines no requests of its own.
 */
package com.misalia.pgmath.student.verify;

public interface VerifyService {

}
