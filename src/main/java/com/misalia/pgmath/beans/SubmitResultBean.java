/*
 * Carries a submit result code, a login flag and a student id as plain fields. The ints read 0 and
 * the id reads null until their setters are called.
 */
package com.misalia.pgmath.beans;

public class SubmitResultBean {
    private int result;
    private int loginFlag;
    private String student_id;

    public int getResult() {
        return result;
    }

    public int getLoginFlag() {
        return loginFlag;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setLoginFlag(int loginFlag) {
        this.loginFlag = loginFlag;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }
}
