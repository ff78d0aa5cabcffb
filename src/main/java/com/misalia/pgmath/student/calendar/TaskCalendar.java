/*
 * Holds the task calendar as nested read-only beans, months and then days, exposed through getters
 * only. Nothing here checks the dates or statuses, and a list stays null unless the data supplies
 * it.
 */
package com.misalia.pgmath.student.calendar;

import java.util.ArrayList;
import java.util.List;

/**
 * The student's task calendar: loginFlag 0 means the data is valid, and task_list holds one entry
 * per month with that month's tasks.
 */
public class TaskCalendar {
    private int loginFlag;
    private List<TaskListBean> task_list;

    public int getLoginFlag() {
        return loginFlag;
    }

    public List<TaskListBean> getTask_list() {
        return task_list;
    }

    /**
     * One month: date is the month ("yyyy-MM") and list its tasks.
     */
    public static class TaskListBean {
        private String date;
        /**
         * getList returns the stored list itself, so a caller's changes are seen by every other
         * reader of this bean.
         */
        private ArrayList<ListBean> list;

        public String getDate() {
            return date;
        }

        public ArrayList<ListBean> getList() {
            return list;
        }

        /**
         * One task day: date ("yyyy-MM-dd"), paper_id and the task's status.
         */
        public static class ListBean {
            private String date;
            private String paper_id;
            private int status;

            public String getDate() {
                return date;
            }

            public String getPaper_id() {
                return paper_id;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
