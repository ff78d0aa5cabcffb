/*
 * Holds a task listing for one class: the class number, a login flag and a list of TaskListBean
 * entries. Each entry has a date string, id, status, paper id, name, class number, counts, type
 * and teacher id. Values only pass through setters and getters, unchanged.
 */
package com.misalia.pgmath.beans;

import java.util.List;

public class TaskShowBean {
    /**
     * This top-level class_no is a separate field from each entry's classNo, and nothing here
     * keeps the two equal.
     */
    private String class_no;
    private int loginFlag;
    /**
     * Null until setTask_list runs. The getter returns the same list object, so changes through it
     * alter this bean.
     */
    private List<TaskListBean> task_list;

    public String getClass_no() {
        return class_no;
    }

    public int getLoginFlag() {
        return loginFlag;
    }

    public List<TaskListBean> getTask_list() {
        return task_list;
    }

    public void setClass_no(String class_no) {
        this.class_no = class_no;
    }

    public void setLoginFlag(int loginFlag) {
        this.loginFlag = loginFlag;
    }

    public void setTask_list(List<TaskListBean> task_list) {
        this.task_list = task_list;
    }

    public static class TaskListBean {
        private String date;
        private int id;
        /**
         * Typed as Object, so any value set is kept as is; callers cast it or check its type
         * before use.
         */
        private Object month;
        /**
         * status is an int that starts at 0 when never set, and nothing limits its range.
         */
        private int status;
        /**
         * Also typed as Object, so readers must check its runtime type before use.
         */
        private Object list;
        private String paper_id;
        private String name;
        private String classNo;
        private int videoNum;
        private int itemNum;
        private int type;
        private String teacher_id;

        public String getDate() {
            return date;
        }

        public int getId() {
            return id;
        }

        public Object getMonth() {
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

        public String getClassNo() {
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

        public void setMonth(Object month) {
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
