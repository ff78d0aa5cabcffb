/*
 * Holds a login flag and a list of WeeklyListBean, each giving a user id, a student name, a rate
 * and two counts, all_num and right_num.
 */
package com.misalia.pgmath.beans;

import java.util.List;

public class WeeklyBean {
    private int loginFlag;
    /**
     * Null until set, and handed back by reference from getWeekly_list.
     */
    private List<WeeklyListBean> weekly_list;

    public int getLoginFlag() {
        return loginFlag;
    }

    public List<WeeklyListBean> getWeekly_list() {
        return weekly_list;
    }

    public void setLoginFlag(int loginFlag) {
        this.loginFlag = loginFlag;
    }

    public void setWeekly_list(List<WeeklyListBean> weekly_list) {
        this.weekly_list = weekly_list;
    }

    public static class WeeklyListBean {
        private String user_id;
        private String student_name;
        /**
         * rate is stored as given, not computed from right_num and all_num, so the three can
         * disagree. A caller deriving a rate itself must handle an all_num of 0.
         */
        private int rate;
        private int all_num;
        private int right_num;

        public String getUser_id() {
            return user_id;
        }

        public String getStudent_name() {
            return student_name;
        }

        public int getRate() {
            return rate;
        }

        public int getAll_num() {
            return all_num;
        }

        public int getRight_num() {
            return right_num;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setStudent_name(String student_name) {
            this.student_name = student_name;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public void setAll_num(int all_num) {
            this.all_num = all_num;
        }

        public void setRight_num(int right_num) {
            this.right_num = right_num;
        }
    }
}
