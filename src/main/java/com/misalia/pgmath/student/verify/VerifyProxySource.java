/*
 * Holds one lazily created VerifyProxySource, built on the first getInstance call and reused
 * after.
 */
package com.misalia.pgmath.student.verify;

public class VerifyProxySource implements VerifyProxy {

    private static VerifyProxySource INSTANCE = null;

    public static VerifyProxySource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new VerifyProxySource();
        }
        return INSTANCE;
    }
}
