/*
 * Holds a response whose paper_id key carries a list of HomeWork items, together with a login
 * flag. Each HomeWork has id, paper id, status, video id, type and abbreviation fields, three
 * untyped Object fields, and an isSelect flag that its getter and setter expose for tracking a
 * choice in memory.
 */
package com.misalia.pgmath.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChangeBean {
    /**
     * The JSON key paper_id maps to the whole HomeWork list, while each HomeWork also has its own
     * paper_id field matched by name, so renaming that inner field without an annotation leaves it
     * unfilled.
     */
    @SerializedName("paper_id")
    private List<HomeWork> homeWorkList;
    private int loginFlag;

    public List<HomeWork> getHomeWorkList() {
        return homeWorkList;
    }

    public int getLoginFlag() {
        return loginFlag;
    }

    public void setHomeWorkList(List<HomeWork> homeWorkList) {
        this.homeWorkList = homeWorkList;
    }

    public void setLoginFlag(int loginFlag) {
        this.loginFlag = loginFlag;
    }

    public static class HomeWork {

        private int id;
        private String paper_id;
        /**
         * paper_name, date and list are typed Object, so their runtime type depends on what was
         * stored; cast them only after checking.
         */
        private Object paper_name;
        private int status;
        private int video_id;
        private Object date;
        private int type;
        private String abbreviation;
        private Object list;

        public void setId(int id) {
            this.id = id;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        public void setPaper_name(Object paper_name) {
            this.paper_name = paper_name;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setVideo_id(int video_id) {
            this.video_id = video_id;
        }

        public void setDate(Object date) {
            this.date = date;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setAbbreviation(String abbreviation) {
            this.abbreviation = abbreviation;
        }

        public void setList(Object list) {
            this.list = list;
        }

        public int getId() {
            return id;
        }

        public String getPaper_id() {
            return paper_id;
        }

        public Object getPaper_name() {
            return paper_name;
        }

        public int getStatus() {
            return status;
        }

        public int getVideo_id() {
            return video_id;
        }

        public Object getDate() {
            return date;
        }

        public int getType() {
            return type;
        }

        public String getAbbreviation() {
            return abbreviation;
        }

        public Object getList() {
            return list;
        }

        /**
         * false 没选
         * true 选了
         */
        private boolean isSelect;

        /**
         * Reads false until setSelect(true) is called on this object, since the field has no
         * initializer.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
