/*
 * Stores a single teacher message reply: a result code, a login flag, a teacher id, start and end
 * date strings and a num count. The dates are plain strings, so no ordering between start_date and
 * end_date is checked, and the ints read 0 until set.
 */
package com.misalia.pgmath.beans;

public class TeacherMessageBean {
    private int result;
    private int loginFlag;
    private String teacher_id;
    private String start_date;
    private String end_date;
    private int num;

    public int getResult() {
        return result;
    }

    public int getLoginFlag() {
        return loginFlag;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public int getNum() {
        return num;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setLoginFlag(int loginFlag) {
        this.loginFlag = loginFlag;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
