/*
 * Wraps a login flag and a list of TaskListBean. Each entry describes one task: teacher, paper and
 * class identifiers, item and video counts, a date string, an id, a type and an is_return flag.
 * Everything is stored exactly as set and returned as is; no field is checked, converted or
 * derived from another.
 */
package com.misalia.pgmath.beans;

import java.util.List;

public class TaskBean {
    private int loginFlag;
    /**
     * Null until setTask_list is called. The getter gives back this same list, not a copy.
     */
    private List<TaskListBean> task_list;

    public int getLoginFlag() {
        return loginFlag;
    }

    public List<TaskListBean> getTask_list() {
        return task_list;
    }

    public void setLoginFlag(int loginFlag) {
        this.loginFlag = loginFlag;
    }

    public void setTask_list(List<TaskListBean> task_list) {
        this.task_list = task_list;
    }

    public static class TaskListBean {
        private String teacher_id;
        private String paper_id;
        private String name;
        /**
         * camelCase names like this one sit beside snake_case ones like teacher_id. Each getter
         * and setter pair follows its field name as written, so property names differ in style
         * within one entry.
         */
        private String classNo;
        private int itemNum;
        private String date;
        private int videoNum;
        private int id;
        private int type;
        /**
         * The getter for this boolean is named isIs_return, formed by prefixing "is" to the full
         * field name. The field reads false until set.
         */
        private boolean is_return;

        public String getTeacher_id() {
            return teacher_id;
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

        public int getItemNum() {
            return itemNum;
        }

        public String getDate() {
            return date;
        }

        public int getVideoNum() {
            return videoNum;
        }

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public boolean isIs_return() {
            return is_return;
        }

        public void setTeacher_id(String teacher_id) {
            this.teacher_id = teacher_id;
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

        public void setItemNum(int itemNum) {
            this.itemNum = itemNum;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setVideoNum(int videoNum) {
            this.videoNum = videoNum;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setIs_return(boolean is_return) {
            this.is_return = is_return;
        }
    }
}
