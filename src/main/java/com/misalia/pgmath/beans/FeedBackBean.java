/*
 * Holds the two values read from a feedback reply; it declares only getters and has no behavior.
 */
package com.misalia.pgmath.beans;

/**
 * Reply to a feedback or proposal upload: loginFlag is the session state, code the result code
 * of the upload.
 */
public class FeedBackBean {
    private int loginFlag;
    private String code;

    public int getLoginFlag() {
        return loginFlag;
    }

    public String getCode() {
        return code;
    }
}
