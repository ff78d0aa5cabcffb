/*
 * Carries a paper result: a date string, time cost, correct rate, login flag, paper id, and two
 * lists of QuestionBean entries kept apart as select and short groups. WorkDetailService and the
 * proxies hand it back inside a Retrofit Response. Getters and setters only read and write the
 * fields; no value is checked or copied.
 */
package com.misalia.pgmath.student.workdetail;

import java.util.List;

public class WorkDetailBean {

    /**
     * Kept as the raw string; no parsing or format check happens here.
     */
    private String date;
    /**
     * Passed to DateUtils.formatTimeCost by the presenter, so it is treated as seconds.
     */
    private int time_cost;
    private int correct_rate;
    /**
     * Plain int with no meaning assigned in this class; 0 until set.
     */
    private int loginFlag;
    private String paper_id;
    /**
     * Null until set; the getter returns this very list, so changes made through it alter the
     * bean.
     */
    private List<QuestionBean> select_list;
    /**
     * Same QuestionBean type as select_list; which list an entry lands in is decided by whoever
     * fills the bean, not by item_type here.
     */
    private List<QuestionBean> short_list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getTime_cost() {
        return time_cost;
    }

    public void setTime_cost(int time_cost) {
        this.time_cost = time_cost;
    }

    public int getCorrect_rate() {
        return correct_rate;
    }

    public void setCorrect_rate(int correct_rate) {
        this.correct_rate = correct_rate;
    }

    public int getLoginFlag() {
        return loginFlag;
    }

    public void setLoginFlag(int loginFlag) {
        this.loginFlag = loginFlag;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public List<QuestionBean> getSelect_list() {
        return select_list;
    }

    public void setSelect_list(List<QuestionBean> select_list) {
        this.select_list = select_list;
    }

    public List<QuestionBean> getShort_list() {
        return short_list;
    }

    public void setShort_list(List<QuestionBean> short_list) {
        this.short_list = short_list;
    }

    /**
     * One question row: ids for task, teacher, student, paper and item, plus status, type and num
     * ints, each with a plain accessor pair.
     */
    public static class QuestionBean {

        private int id;
        private int task_id;
        private String teacher_id;
        private String student_id;
        private String paper_id;
        private String item_id;
        private int status;
        /**
         * Typed Object, so any value or null can be stored; cast or check its runtime type before
         * treating it as text.
         */
        private Object student_name;
        private int item_type;
        private int num;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getTask_id() {
            return task_id;
        }

        public void setTask_id(int task_id) {
            this.task_id = task_id;
        }

        public String getTeacher_id() {
            return teacher_id;
        }

        public void setTeacher_id(String teacher_id) {
            this.teacher_id = teacher_id;
        }

        public String getStudent_id() {
            return student_id;
        }

        public void setStudent_id(String student_id) {
            this.student_id = student_id;
        }

        public String getPaper_id() {
            return paper_id;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getStudent_name() {
            return student_name;
        }

        public void setStudent_name(Object student_name) {
            this.student_name = student_name;
        }

        public int getItem_type() {
            return item_type;
        }

        public void setItem_type(int item_type) {
            this.item_type = item_type;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
