/*
 * Holds an integer result and an integer login flag through plain getters and setters. Both start
 * at 0 until set.
 */
package com.misalia.pgmath.beans;

public class ResultBean {
    private int result;
    private int loginFlag;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getLoginFlag() {
        return loginFlag;
    }

    public void setLoginFlag(int loginFlag) {
        this.loginFlag = loginFlag;
    }
}
