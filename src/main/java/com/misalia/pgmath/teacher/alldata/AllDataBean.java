/*
 * Holds a teacher's class statistics as a teacher id, class number, login flag and a list of
 * DateItem rows, with plain accessors and no checks.
 */
package com.misalia.pgmath.teacher.alldata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllDataBean {

    private String teacher_id;

    private int loginFlag;

    private String class_no;
    /**
     * Gson reads this list from the data_list key; the other fields keep their JSON key as the
     * field name.
     */
    @SerializedName("data_list")
    private List<DateItem> dataList;

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public int getLoginFlag() {
        return loginFlag;
    }

    public void setLoginFlag(int loginFlag) {
        this.loginFlag = loginFlag;
    }

    public String getClass_no() {
        return class_no;
    }

    public void setClass_no(String class_no) {
        this.class_no = class_no;
    }

    /**
     * Returns the stored list itself, null if the key was absent.
     */
    public List<DateItem> getDataList() {
        return dataList;
    }

    public void setDataList(List<DateItem> dataList) {
        this.dataList = dataList;
    }

    /**
     * One row of data_list: paper id, abbreviation and item id strings plus an int rate.
     */
    public static class DateItem{

        private String paper_id;

        private String abbreviation;

        private String item_id;

        /**
         * Parsed as an int, so a fractional value in the response makes Gson fail rather than
         * round.
         */
        private int rate;

        public String getPaper_id() {
            return paper_id;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        public String getAbbreviation() {
            return abbreviation;
        }

        public void setAbbreviation(String abbreviation) {
            this.abbreviation = abbreviation;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public int getRate() {
            return rate;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }
    }
}
