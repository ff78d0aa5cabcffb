/*
 * Holds the catalog response for one chapter: a chapter object that carries its sections (called
 * nodules), plus a login flag. The nested types follow the JSON nesting from response to chapter
 * to section list, and the sample JSON in the field comments shows the key each field lines up
 * with. Every type is a mutable bean with no logic; values are stored through the setters or by
 * field mapping and read back unchanged through the getters. Only the section type is
 * Serializable.
 */
package com.misalia.pgmath.catalog;

import java.io.Serializable;
import java.util.List;

/**
 * Top level of the response; a caller reaches sections through getChapter().getNoduleList(), and
 * either step can yield null when that part was never set.
 */
public class CataLogBean {

    /**
     * chapter : {"chapterid":783,"name":"第1章 有理数","remarks":null,"termid":76,"chapterNameShow":null,"seenCount":0,"allCount":11,"noduleList":[{"noduleid":17404,"name":"1.1 正数和负数","remarks":"","chapterid":783,"nodulesNameShow":null,"list":null,"videoList":null,"seenCount":0,"allCount":5},{"noduleid":17405,"name":"1.2 有理数","remarks":"","chapterid":783,"nodulesNameShow":null,"list":null,"videoList":null,"seenCount":0,"allCount":5},{"noduleid":17406,"name":"1 有理数的加减法单元综合练习","remarks":"","chapterid":783,"nodulesNameShow":null,"list":null,"videoList":null,"seenCount":0,"allCount":1},{"noduleid":17407,"name":"1.3 有理数的加减法","remarks":"","chapterid":783,"nodulesNameShow":null,"list":null,"videoList":null,"seenCount":0,"allCount":10},{"noduleid":17408,"name":"1.4 有理数的乘除法ㄧ(1)","remarks":"","chapterid":783,"nodulesNameShow":null,"list":null,"videoList":null,"seenCount":0,"allCount":26},{"noduleid":17409,"name":"1.5 有理数的乘除法ㄧ(2)","remarks":"","chapterid":783,"nodulesNameShow":null,"list":null,"videoList":null,"seenCount":0,"allCount":28},{"noduleid":17410,"name":"2 有理数的乘除法单元综合练习","remarks":"","chapterid":783,"nodulesNameShow":null,"list":null,"videoList":null,"seenCount":0,"allCount":1},{"noduleid":17411,"name":"1.6 有理数的乘方","remarks":"","chapterid":783,"nodulesNameShow":null,"list":null,"videoList":null,"seenCount":0,"allCount":6},{"noduleid":17412,"name":"1.7 有理数的加法和减法混合运算","remarks":"","chapterid":783,"nodulesNameShow":null,"list":null,"videoList":null,"seenCount":0,"allCount":11},{"noduleid":17413,"name":"1.8 有理数的乘法和除法混合运算","remarks":"","chapterid":783,"nodulesNameShow":null,"list":null,"videoList":null,"seenCount":0,"allCount":5},{"noduleid":17414,"name":"1.9好玩的24点","remarks":"","chapterid":783,"nodulesNameShow":null,"list":null,"videoList":null,"seenCount":0,"allCount":2},{"noduleid":17415,"name":"3 有理数混合运算单元综合练习","remarks":"","chapterid":783,"nodulesNameShow":null,"list":null,"videoList":null,"seenCount":0,"allCount":1}]}
     * loginFlag : 0
     */

    private ChapterBean chapter;
    /**
     * A primitive int, so it reads 0 both when the sample's value 0 arrives and when nothing was
     * set; a caller cannot tell those two cases apart from this field.
     */
    private int loginFlag;

    /**
     * Returns null until a chapter has been set.
     */
    public ChapterBean getChapter() {
        return chapter;
    }

    public void setChapter(ChapterBean chapter) {
        this.chapter = chapter;
    }

    public int getLoginFlag() {
        return loginFlag;
    }

    public void setLoginFlag(int loginFlag) {
        this.loginFlag = loginFlag;
    }

    /**
     * Chapter level of the catalog. Its counts are separate values from those of its sections: in
     * the sample the chapter's allCount is 11, while its twelve sections' allCount values add up
     * to 101.
     */
    public static class ChapterBean {
        /**
         * chapterid : 783
         * name : 第1章 有理数
         * remarks : null
         * termid : 76
         * chapterNameShow : null
         * seenCount : 0
         * allCount : 11
         * noduleList : [{"noduleid":17404,"name":"1.1 正数和负数","remarks":"","chapterid":783,"nodulesNameShow":null,"list":null,"videoList":null,"seenCount":0,"allCount":5},{"noduleid":17405,"name":"1.2 有理数","remarks":"","chapterid":783,"nodulesNameShow":null,"list":null,"videoList":null,"seenCount":0,"allCount":5},{"noduleid":17406,"name":"1 有理数的加减法单元综合练习","remarks":"","chapterid":783,"nodulesNameShow":null,"list":null,"videoList":null,"seenCount":0,"allCount":1},{"noduleid":17407,"name":"1.3 有理数的加减法","remarks":"","chapterid":783,"nodulesNameShow":null,"list":null,"videoList":null,"seenCount":0,"allCount":10},{"noduleid":17408,"name":"1.4 有理数的乘除法ㄧ(1)","remarks":"","chapterid":783,"nodulesNameShow":null,"list":null,"videoList":null,"seenCount":0,"allCount":26},{"noduleid":17409,"name":"1.5 有理数的乘除法ㄧ(2)","remarks":"","chapterid":783,"nodulesNameShow":null,"list":null,"videoList":null,"seenCount":0,"allCount":28},{"noduleid":17410,"name":"2 有理数的乘除法单元综合练习","remarks":"","chapterid":783,"nodulesNameShow":null,"list":null,"videoList":null,"seenCount":0,"allCount":1},{"noduleid":17411,"name":"1.6 有理数的乘方","remarks":"","chapterid":783,"nodulesNameShow":null,"list":null,"videoList":null,"seenCount":0,"allCount":6},{"noduleid":17412,"name":"1.7 有理数的加法和减法混合运算","remarks":"","chapterid":783,"nodulesNameShow":null,"list":null,"videoList":null,"seenCount":0,"allCount":11},{"noduleid":17413,"name":"1.8 有理数的乘法和除法混合运算","remarks":"","chapterid":783,"nodulesNameShow":null,"list":null,"videoList":null,"seenCount":0,"allCount":5},{"noduleid":17414,"name":"1.9好玩的24点","remarks":"","chapterid":783,"nodulesNameShow":null,"list":null,"videoList":null,"seenCount":0,"allCount":2},{"noduleid":17415,"name":"3 有理数混合运算单元综合练习","remarks":"","chapterid":783,"nodulesNameShow":null,"list":null,"videoList":null,"seenCount":0,"allCount":1}]
         */

        private int chapterid;
        private String name;
        /**
         * Declared as Object because the sample only shows null; any stored value comes back
         * untyped, so a caller must check its runtime type before casting.
         */
        private Object remarks;
        private int termid;
        /**
         * Untyped for the same reason as remarks, and null in the sample.
         */
        private Object chapterNameShow;
        /**
         * seenCount and allCount are stored as given; nothing here checks that seenCount stays at
         * or below allCount.
         */
        private int seenCount;
        private int allCount;
        /**
         * Sections in response order. In the sample, noduleid rises from 17404 to 17415 while the
         * names mix numbered sections with unit review entries, so list position reflects that
         * order and the leading number in name does not.
         */
        private List<NoduleListBean> noduleList;

        public int getChapterid() {
            return chapterid;
        }

        public void setChapterid(int chapterid) {
            this.chapterid = chapterid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getRemarks() {
            return remarks;
        }

        public void setRemarks(Object remarks) {
            this.remarks = remarks;
        }

        public int getTermid() {
            return termid;
        }

        public void setTermid(int termid) {
            this.termid = termid;
        }

        public Object getChapterNameShow() {
            return chapterNameShow;
        }

        public void setChapterNameShow(Object chapterNameShow) {
            this.chapterNameShow = chapterNameShow;
        }

        public int getSeenCount() {
            return seenCount;
        }

        public void setSeenCount(int seenCount) {
            this.seenCount = seenCount;
        }

        public int getAllCount() {
            return allCount;
        }

        public void setAllCount(int allCount) {
            this.allCount = allCount;
        }

        /**
         * Returns the stored list itself, so any change a caller makes to it is seen by this
         * chapter.
         */
        public List<NoduleListBean> getNoduleList() {
            return noduleList;
        }

        /**
         * Keeps the caller's list by reference; no copy is made.
         */
        public void setNoduleList(List<NoduleListBean> noduleList) {
            this.noduleList = noduleList;
        }

        /**
         * Section level of the catalog. It is Serializable, but its Object fields are not typed as
         * Serializable, so serializing a section throws NotSerializableException if
         * nodulesNameShow, list or videoList holds a non-serializable value; when they are null,
         * as in the sample, it succeeds.
         */
        public static class NoduleListBean implements Serializable {
            /**
             * noduleid : 17404
             * name : 1.1 正数和负数
             * remarks :
             * chapterid : 783
             * nodulesNameShow : null
             * list : null
             * videoList : null
             * seenCount : 0
             * allCount : 5
             */

            private int noduleid;
            private String name;
            /**
             * A String here, unlike the chapter's Object remarks, matching the sample, where
             * sections carry an empty string and the chapter carries null.
             */
            private String remarks;
            /**
             * Id of the parent chapter; every section in the sample repeats the chapter's own id,
             * 783.
             */
            private int chapterid;
            private Object nodulesNameShow;
            /**
             * list and videoList are untyped and null in the sample; check the runtime type before
             * casting either one.
             */
            private Object list;
            private Object videoList;
            private int seenCount;
            /**
             * Total for this section alone; in the sample the values range from 1 to 28.
             */
            private int allCount;

            public int getNoduleid() {
                return noduleid;
            }

            public void setNoduleid(int noduleid) {
                this.noduleid = noduleid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public int getChapterid() {
                return chapterid;
            }

            public void setChapterid(int chapterid) {
                this.chapterid = chapterid;
            }

            public Object getNodulesNameShow() {
                return nodulesNameShow;
            }

            public void setNodulesNameShow(Object nodulesNameShow) {
                this.nodulesNameShow = nodulesNameShow;
            }

            public Object getList() {
                return list;
            }

            public void setList(Object list) {
                this.list = list;
            }

            public Object getVideoList() {
                return videoList;
            }

            public void setVideoList(Object videoList) {
                this.videoList = videoList;
            }

            public int getSeenCount() {
                return seenCount;
            }

            public void setSeenCount(int seenCount) {
                this.seenCount = seenCount;
            }

            public int getAllCount() {
                return allCount;
            }

            public void setAllCount(int allCount) {
                this.allCount = allCount;
            }
        }
    }
}
