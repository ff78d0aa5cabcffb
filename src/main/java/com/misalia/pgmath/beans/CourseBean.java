/*
 * Holds a course list response: a count, a login flag, an int time and a list of ListBean
 * chapters. ListBean has the same chapter fields as CataLogBean.ChapterBean, but its noduleList is
 * an untyped Object instead of a typed list, and it is Serializable while the outer class is not.
 */
package com.misalia.pgmath.beans;

import java.io.Serializable;
import java.util.List;

public class CourseBean {

    /**
     * count is stored as sent and nothing ties it to the size of list, so loops should rely on
     * list.size().
     */
    private int count;
    private int loginFlag;
    private int time;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    /**
     * Returns the held list itself, or null when none was set.
     */
    public List<ListBean> getList() {
        return list;
    }

    public int getLoginFlag() {
        return loginFlag;
    }

    public int getTime() {
        return time;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setLoginFlag(int loginFlag) {
        this.loginFlag = loginFlag;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public static class ListBean implements Serializable {

        private int chapterid;
        private int termid;
        private String name;
        private int allCount;
        private int seenCount;
        private Object chapterNameShow;
        private Object remarks;
        /**
         * Typed Object here, so no element type is known; callers must inspect and cast it, and
         * for Java serialization it must hold a Serializable value or writeObject throws
         * NotSerializableException.
         */
        private Object noduleList;

        public void setChapterid(int chapterid) {
            this.chapterid = chapterid;
        }

        public void setTermid(int termid) {
            this.termid = termid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAllCount(int allCount) {
            this.allCount = allCount;
        }

        public void setSeenCount(int seenCount) {
            this.seenCount = seenCount;
        }

        public void setChapterNameShow(Object chapterNameShow) {
            this.chapterNameShow = chapterNameShow;
        }

        public void setRemarks(Object remarks) {
            this.remarks = remarks;
        }

        public int getChapterid() {
            return chapterid;
        }

        public int getTermid() {
            return termid;
        }

        public String getName() {
            return name;
        }

        public int getAllCount() {
            return allCount;
        }

        public int getSeenCount() {
            return seenCount;
        }

        public Object getChapterNameShow() {
            return chapterNameShow;
        }

        public Object getRemarks() {
            return remarks;
        }

        public void setNoduleList(Object noduleList) {
            this.noduleList = noduleList;
        }

        public Object getNoduleList() {
            return noduleList;
        }
    }
}
