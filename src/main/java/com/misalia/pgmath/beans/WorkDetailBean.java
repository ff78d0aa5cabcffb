/*
 * Describes one finished paper: time cost, login flag, correct rate, date string and paper id,
 * plus three separate lists of QuestionBean for select, mul_select and short questions. All three
 * lists share one element type, so which list an entry sits in is separate from its item_type
 * field, and nothing here checks that they agree. correct_rate is stored as set rather than worked
 * out from the lists.
 */
package com.misalia.pgmath.beans;

import java.util.List;

public class WorkDetailBean {
    /**
     * time_cost and correct_rate are plain ints with no unit or range enforced; both read 0 if
     * never set.
     */
    private int time_cost;
    private int loginFlag;
    private int correct_rate;
    private String date;
    private String paper_id;
    /**
     * Each of the three lists is null until its own setter runs, so a reader should allow for any
     * one of them missing while the others are set.
     */
    private List<QuestionBean> select_list;
    private List<QuestionBean> mul_select_list;
    private List<QuestionBean> short_list;

    public int getTime_cost() {
        return time_cost;
    }

    public int getLoginFlag() {
        return loginFlag;
    }

    public int getCorrect_rate() {
        return correct_rate;
    }

    public String getDate() {
        return date;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public List<QuestionBean> getSelect_list() {
        return select_list;
    }

    public List<QuestionBean> getMul_select_list() {
        return mul_select_list;
    }

    public List<QuestionBean> getShort_list() {
        return short_list;
    }

    public void setTime_cost(int time_cost) {
        this.time_cost = time_cost;
    }

    public void setLoginFlag(int loginFlag) {
        this.loginFlag = loginFlag;
    }

    public void setCorrect_rate(int correct_rate) {
        this.correct_rate = correct_rate;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public void setSelect_list(List<QuestionBean> select_list) {
        this.select_list = select_list;
    }

    public void setMul_select_list(List<QuestionBean> mul_select_list) {
        this.mul_select_list = mul_select_list;
    }

    public void setShort_list(List<QuestionBean> short_list) {
        this.short_list = short_list;
    }

    public static class QuestionBean {
        private int task_id;
        private int item_type;
        private String teacher_id;
        private String paper_id;
        private String student_id;
        private String item_id;
        /**
         * Unlike the other identifying fields, this one is typed Object, so any value set is kept
         * as is and readers cast or check it before use.
         */
        private Object student_name;
        private int id;
        private int status;
        /**
         * status and num are independent ints that default to 0, so a 0 cannot be told apart from
         * an unset value.
         */
        private int num;

        public int getTask_id() {
            return task_id;
        }

        public int getItem_type() {
            return item_type;
        }

        public String getTeacher_id() {
            return teacher_id;
        }

        public String getPaper_id() {
            return paper_id;
        }

        public String getStudent_id() {
            return student_id;
        }

        public String getItem_id() {
            return item_id;
        }

        public Object getStudent_name() {
            return student_name;
        }

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public int getNum() {
            return num;
        }

        public void setTask_id(int task_id) {
            this.task_id = task_id;
        }

        public void setItem_type(int item_type) {
            this.item_type = item_type;
        }

        public void setTeacher_id(String teacher_id) {
            this.teacher_id = teacher_id;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        public void setStudent_id(String student_id) {
            this.student_id = student_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public void setStudent_name(Object student_name) {
            this.student_name = student_name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
