/*
 * Models a catalog response: a login flag plus one ChapterBean, which carries chapter and term
 * ids, a name, two int counts, two untyped fields and a list of NoduleListBean entries. Each
 * NoduleListBean repeats the chapter id next to its own id, name, remarks and counts, and holds
 * three more untyped values. Only the innermost class implements Serializable, so a NoduleListBean
 * can be serialized on its own, while passing a CataLogBean or ChapterBean to an
 * ObjectOutputStream throws NotSerializableException.
 */
package com.misalia.pgmath.beans;

import java.io.Serializable;
import java.util.List;

public class CataLogBean {

    private ChapterBean chapter;
    private int loginFlag;

    public void setChapter(ChapterBean chapter) {
        this.chapter = chapter;
    }

    public void setLoginFlag(int loginFlag) {
        this.loginFlag = loginFlag;
    }

    public ChapterBean getChapter() {
        return chapter;
    }

    public int getLoginFlag() {
        return loginFlag;
    }

    public static class ChapterBean {

        private int chapterid;
        private int termid;
        private String name;
        private int allCount;
        private int seenCount;
        /**
         * chapterNameShow and remarks are typed Object, so any value can be stored, and callers
         * must check the runtime type before casting.
         */
        private Object chapterNameShow;
        private Object remarks;
        /**
         * May be null when never set; getNoduleList returns this same list, so edits made through
         * it change the bean.
         */
        private List<NoduleListBean> noduleList;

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

        public void setNoduleList(List<NoduleListBean> noduleList) {
            this.noduleList = noduleList;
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

        public List<NoduleListBean> getNoduleList() {
            return noduleList;
        }

        /**
         * Java serialization of an instance also writes whatever nodulesNameShow, list and
         * videoList hold, so those objects must be Serializable as well, or writeObject throws
         * NotSerializableException.
         */
        public static class NoduleListBean implements Serializable {

            private int noduleid;
            /**
             * Holds the parent chapter's id again; nothing here keeps it equal to the enclosing
             * ChapterBean's chapterid, so whoever fills the beans must set both.
             */
            private int chapterid;
            private String name;
            /**
             * Unlike ChapterBean.remarks, this remarks field is a String.
             */
            private String remarks;
            /**
             * allCount and seenCount are plain ints with no check between them, and both default
             * to 0.
             */
            private int allCount;
            private int seenCount;
            private Object nodulesNameShow;
            private Object list;
            private Object videoList;

            public void setNoduleid(int noduleid) {
                this.noduleid = noduleid;
            }

            public void setChapterid(int chapterid) {
                this.chapterid = chapterid;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public void setAllCount(int allCount) {
                this.allCount = allCount;
            }

            public void setSeenCount(int seenCount) {
                this.seenCount = seenCount;
            }

            public void setNodulesNameShow(Object nodulesNameShow) {
                this.nodulesNameShow = nodulesNameShow;
            }

            public void setList(Object list) {
                this.list = list;
            }

            public void setVideoList(Object videoList) {
                this.videoList = videoList;
            }

            public int getNoduleid() {
                return noduleid;
            }

            public int getChapterid() {
                return chapterid;
            }

            public String getName() {
                return name;
            }

            public String getRemarks() {
                return remarks;
            }

            public int getAllCount() {
                return allCount;
            }

            public int getSeenCount() {
                return seenCount;
            }

            public Object getNodulesNameShow() {
                return nodulesNameShow;
            }

            public Object getList() {
                return list;
            }

            public Object getVideoList() {
                return videoList;
            }
        }
    }
}
