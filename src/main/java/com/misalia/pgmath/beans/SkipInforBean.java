/*
 * Holds an integer login flag and a list of class number strings, each behind a plain getter and
 * setter with no copying.
 */
package com.misalia.pgmath.beans;

import java.util.List;

public class SkipInforBean {
    private int loginFlag;
    /**
     * Here class_no is a list of strings, whereas NewWorkListBean keeps class_no as a single
     * String.
     */
    private List<String> class_no;

    public List<String> getClass_no() {
        return class_no;
    }

    public int getLoginFlag() {
        return loginFlag;
    }

    public void setClass_no(List<String> class_no) {
        this.class_no = class_no;
    }

    public void setLoginFlag(int loginFlag) {
        this.loginFlag = loginFlag;
    }
}
