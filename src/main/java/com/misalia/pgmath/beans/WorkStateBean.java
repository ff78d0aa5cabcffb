/*
 * Holds one paper's completion state for a date: an overall completion rate, a login flag, and six
 * lists of per-student records stored under separate keys. Every field takes its value from the
 * JSON key with the same name, so renaming a field breaks the mapping unless a serialized name is
 * added. WorkBean also carries local UI state (isSelect) next to the parsed values, so a screen
 * can mark records on the same objects it received.
 */
package com.misalia.pgmath.beans;

import java.util.List;

public class WorkStateBean {

    private String date;
    private String paper_id;
    /**
     * Whole number as sent by the server. No scaling is applied here.
     */
    private int completion_rate;
    private List<WorkBean> uncompletion_list;
    private List<WorkBean> completion_list;
    private List<WorkBean> noserios_list;
    private List<WorkBean> fifty_list;
    private List<WorkBean> eighty_list;
    private List<WorkBean> below_list;
    private int loginFlag;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public int getCompletion_rate() {
        return completion_rate;
    }

    public void setCompletion_rate(int completion_rate) {
        this.completion_rate = completion_rate;
    }

    public List<WorkBean> getUncompletion_list() {
        return uncompletion_list;
    }

    public void setUncompletion_list(List<WorkBean> uncompletion_list) {
        this.uncompletion_list = uncompletion_list;
    }

    public List<WorkBean> getCompletion_list() {
        return completion_list;
    }

    public void setCompletion_list(List<WorkBean> completion_list) {
        this.completion_list = completion_list;
    }

    public List<WorkBean> getNoserios_list() {
        return noserios_list;
    }

    public void setNoserios_list(List<WorkBean> noserios_list) {
        this.noserios_list = noserios_list;
    }

    public List<WorkBean> getFifty_list() {
        return fifty_list;
    }

    public void setFifty_list(List<WorkBean> fifty_list) {
        this.fifty_list = fifty_list;
    }

    public List<WorkBean> getEighty_list() {
        return eighty_list;
    }

    public void setEighty_list(List<WorkBean> eighty_list) {
        this.eighty_list = eighty_list;
    }

    public List<WorkBean> getBelow_list() {
        return below_list;
    }

    public void setBelow_list(List<WorkBean> below_list) {
        this.below_list = below_list;
    }

    public int getLoginFlag() {
        return loginFlag;
    }

    public void setLoginFlag(int loginFlag) {
        this.loginFlag = loginFlag;
    }
    /**
     * One student's record within a task. It carries ids, name, class number, status, duration and
     * a flag, all read by name from JSON.
     */
    public  static  class WorkBean {

        private int task_id;
        private String teacher_id;
        private String student_id;
        private String student_name;
        private int status;
        private String class_no;
        private String paper_id;

        public String getPaper_id() {
            return paper_id;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        /**
         * Starts false for each new record and changes only through setSelect, unless the JSON
         * itself has an isSelect key. The accessors are named isSelect and setSelect, so
         * bean-style tools see a property called "select".
         */
        private boolean isSelect=false;
        private int duration;
        private boolean flag;
        private int id;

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

        public String getStudent_name() {
            return student_name;
        }

        public void setStudent_name(String student_name) {
            this.student_name = student_name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getClass_no() {
            return class_no;
        }

        public void setClass_no(String class_no) {
            this.class_no = class_no;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
