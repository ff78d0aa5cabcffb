/*
 * Holds a login flag and a list of MessageListBean. Each notice record carries an id, a create
 * date, a teacher id, start and end dates and a num count. The classes only store and return
 * values; nothing ties one record to another or checks the dates.
 */
package com.misalia.pgmath.beans;

import java.util.List;

public class TeacherNoticeBean {
    private int loginFlag;
    /**
     * Null until setMessage_list runs. The getter returns this list itself, so edits through it
     * change the bean.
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
        private int id;
        /**
         * All three date fields are plain strings that are never parsed or compared here, so an
         * end_date before start_date is stored as given.
         */
        private String create_date;
        private String teacher_id;
        private String start_date;
        private String end_date;
        private int num;

        public int getId() {
            return id;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getTeacher_id() {
            return teacher_id;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public int getNum() {
            return num;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public void setTeacher_id(String teacher_id) {
            this.teacher_id = teacher_id;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
