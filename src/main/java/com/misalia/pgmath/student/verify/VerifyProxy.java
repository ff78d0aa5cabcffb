/*
 * Declares a member-less interface that VerifyProxySource implements.
 */
package com.misalia.pgmath.student.verify;

public interface VerifyProxy {

}
