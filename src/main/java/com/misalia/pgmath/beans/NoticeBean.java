/*
 * Carries an integer login flag and a list of messages. Each MessageListBean groups ids, two date
 * fields, a type code and a message text. All members are plain field reads and writes with no
 * validation.
 */
package com.misalia.pgmath.beans;

import java.util.List;

public class NoticeBean {


    private int loginFlag;
    /**
     * Stays null until setMessage_list runs. The stored list itself is returned, not a copy.
     */
    private List<MessageListBean> message_list;

    public int getLoginFlag() {
        return loginFlag;
    }

    public List<MessageListBean> getMessage_list() {
        return message_list;
    }

    public void setLoginFlag(int loginFlag) {
        this.loginFlag = loginFlag;
    }

    public void setMessage_list(List<MessageListBean> message_list) {
        this.message_list = message_list;
    }

    public static class MessageListBean {
        private String student_id;
        private String teacher_id;
        private String paper_id;
        /**
         * Both dates are kept as raw strings. Nothing here parses or checks their format, so any
         * comparison as dates is left to the caller.
         */
        private String create_date;
        private String task_date;
        private int id;
        private int type;
        private String message;

        public String getStudent_id() {
            return student_id;
        }

        public String getTeacher_id() {
            return teacher_id;
        }

        public String getPaper_id() {
            return paper_id;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getTask_date() {
            return task_date;
        }

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getMessage() {
            return message;
        }

        public void setStudent_id(String student_id) {
            this.student_id = student_id;
        }

        public void setTeacher_id(String teacher_id) {
            this.teacher_id = teacher_id;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public void setTask_date(String task_date) {
            this.task_date = task_date;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
