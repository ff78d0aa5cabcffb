/*
 * Holds one JSON response read with Gson: an int login flag, a teacher id, a class number and a
 * list of DateItem rows, each with a paper id, an abbreviation, an item id and an int rate. Fields
 * other than dataList keep their snake_case names, so Gson matches them to JSON keys by field
 * name, and plain getters and setters expose every field of both classes.
 */
package com.misalia.pgmath.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllDataBean {

    private int loginFlag;
    private String teacher_id;
    private String class_no;

    /**
     * The JSON key data_list fills this list; when that key is absent the field stays null, so
     * callers should check it before iterating.
     */
    @SerializedName("data_list")
    private List<AllDataBean.DateItem> dataList;
    public void setLoginFlag(int loginFlag) {
        this.loginFlag = loginFlag;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public void setClass_no(String class_no) {
        this.class_no = class_no;
    }

    /**
     * rate is an int, so a missing key leaves it at 0, which cannot be told apart from a 0 that
     * was actually sent.
     */
    public  static class DateItem{

        private String paper_id;
        private String abbreviation;
        private String item_id;
        private int rate;

        public String getAbbreviation() {
            return abbreviation;
        }

        public String getItem_id() {
            return item_id;
        }

        public String getPaper_id() {
            return paper_id;
        }

        public int getRate() {
            return rate;
        }

        public void setAbbreviation(String abbreviation) {
            this.abbreviation = abbreviation;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }
    }

    public String getClass_no() {
        return class_no;
    }

    public List<DateItem> getDataList() {
        return dataList;
    }

    public int getLoginFlag() {
        return loginFlag;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setDataList(List<DateItem> dataList) {
        this.dataList = dataList;
    }
}
