/*
 * Holds a calendar task payload for one student: a login flag, a student id and a list of
 * TaskListBean entries. Each entry pairs date, month and status fields with the task's paper,
 * name, class, counts, type and teacher id. The classes store what their setters receive and
 * return it from getters; nothing is parsed or validated.
 */
package com.misalia.pgmath.beans;

import java.util.List;

public class TaskCalendarBean {
    private int loginFlag;
    private String student_id;
    /**
     * Null until set and returned by reference, so an unset calendar gives null rather than an
     * empty list.
     */
    private List<TaskListBean> task_list;

    public int getLoginFlag() {
        return loginFlag;
    }

    public String getStudent_id() {
        return student_id;
    }

    public List<TaskListBean> getTask_list() {
        return task_list;
    }

    public void setLoginFlag(int loginFlag) {
        this.loginFlag = loginFlag;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setTask_list(List<TaskListBean> task_list) {
        this.task_list = task_list;
    }

    public static class TaskListBean {
        private String date;
        private int id;
        private int num;
        /**
         * date and month are both separate strings, and nothing here ties them together, so a
         * month value need not match the date.
         */
        private String month;
        private int status;
        /**
         * Typed as Object, so any value set is kept with no element type, and readers must cast or
         * inspect it themselves.
         */
        private Object list;
        private String paper_id;
        private String name;
        private String classNo;
        private int videoNum;
        private int itemNum;
        private int type;
        /**
         * teacher_id, paper_id and the other strings stay null until set, while the int counts and
         * status start at 0.
         */
        private String teacher_id;

        public String getDate() {
            return date;
        }

        public int getId() {
            return id;
        }

        public int getNum() {
            return num;
        }

        public String getMonth() {
            return month;
        }

        public int getStatus() {
            return status;
        }

        public Object getList() {
            return list;
        }

        public String getPaper_id() {
            return paper_id;
        }

        public String getName() {
            return name;
        }

        public Object getClassNo() {
            return classNo;
        }

        public int getVideoNum() {
            return videoNum;
        }

        public int getItemNum() {
            return itemNum;
        }

        public int getType() {
            return type;
        }

        public String getTeacher_id() {
            return teacher_id;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setList(Object list) {
            this.list = list;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setClassNo(String classNo) {
            this.classNo = classNo;
        }

        public void setVideoNum(int videoNum) {
            this.videoNum = videoNum;
        }

        public void setItemNum(int itemNum) {
            this.itemNum = itemNum;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTeacher_id(String teacher_id) {
            this.teacher_id = teacher_id;
        }
    }
}
