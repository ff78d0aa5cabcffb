/*
 * Holds a class number, an integer login flag and a list of task entries, where each entry is a
 * nested TaskListBean of plain fields. Every accessor only reads or replaces one field, with no
 * checks and no copying. Nothing is computed, so any value, including null lists and strings,
 * passes through unchanged.
 */
package com.misalia.pgmath.beans;

import java.util.List;

public class NewWorkListBean {
    private String class_no;
    private int loginFlag;
    /**
     * Null until setTask_list is called. The getter returns the stored list itself, so changes
     * made through it show up in this bean.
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

    /**
     * One task entry. Its int fields start at 0 and its String and Object fields start at null
     * until they are set.
     */
    public static class TaskListBean {
        private String date;
        private int status;
        private int num;
        private int type;
        private int video_id;
        private String paper_id;
        /**
         * paper_name, className and list are typed Object, so they keep whatever value is
         * assigned. Callers must check the runtime type and cast before using them.
         */
        private Object paper_name;
        private int difficult;
        private String abbreviation;
        private Object className;
        private Object list;
        private int id;

        public String getDate() {
            return date;
        }

        public int getStatus() {
            return status;
        }

        public int getNum() {
            return num;
        }

        public int getType() {
            return type;
        }

        public int getVideo_id() {
            return video_id;
        }

        public String getPaper_id() {
            return paper_id;
        }

        public Object getPaper_name() {
            return paper_name;
        }

        public int getDifficult() {
            return difficult;
        }

        public String getAbbreviation() {
            return abbreviation;
        }

        public Object getClassName() {
            return className;
        }

        public Object getList() {
            return list;
        }

        public int getId() {
            return id;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVideo_id(int video_id) {
            this.video_id = video_id;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        public void setPaper_name(Object paper_name) {
            this.paper_name = paper_name;
        }

        public void setDifficult(int difficult) {
            this.difficult = difficult;
        }

        public void setAbbreviation(String abbreviation) {
            this.abbreviation = abbreviation;
        }

        public void setClassName(Object className) {
            this.className = className;
        }

        public void setList(Object list) {
            this.list = list;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
