/*
 * Holds a login flag and a list of GroupListBean. Each group has an id, a name and two int values,
 * difficult and arts, stored without any range check.
 */
package com.misalia.pgmath.beans;

import java.util.List;

public class TaskTestBean {
    private int loginFlag;
    /**
     * Null until set, and returned by reference without copying.
     */
    private List<GroupListBean> group_list;

    public int getLoginFlag() {
        return loginFlag;
    }

    public List<GroupListBean> getGroup_list() {
        return group_list;
    }

    public void setLoginFlag(int loginFlag) {
        this.loginFlag = loginFlag;
    }

    public void setGroup_list(List<GroupListBean> group_list) {
        this.group_list = group_list;
    }

    public static class GroupListBean {
        private int id;
        private String name;
        /**
         * difficult and arts both start at 0 when never set and accept any int, so a 0 may mean
         * unset.
         */
        private int difficult;
        private int arts;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getDifficult() {
            return difficult;
        }

        public int getArts() {
            return arts;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDifficult(int difficult) {
            this.difficult = difficult;
        }

        public void setArts(int arts) {
            this.arts = arts;
        }
    }
}
