/*
 * Holds an integer code and an integer login flag, each behind a plain getter and setter. Both
 * default to 0.
 */
package com.misalia.pgmath.beans;

public class ResourceRecordBean {
    private int code;
    private int loginFlag;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getLoginFlag() {
        return loginFlag;
    }

    public void setLoginFlag(int loginFlag) {
        this.loginFlag = loginFlag;
    }
}
