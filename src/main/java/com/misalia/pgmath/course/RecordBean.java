/*
 * Holds the reply of the last-study-record request: a loginFlag and a nested record whose module
 * and video ids CoursePresenter uses to reopen the video page. The nested class mirrors the sample
 * JSON in its comment field by field, with plain getters and setters.
 */
package com.misalia.pgmath.course;

/**
 * 此类是课程学习记录
 */

public class RecordBean {


    /**
     * recard : {"id":35785,"userid":null,"username":null,"gradeid":0,"chapterid":9,"noduleid":27,"recard":0,"date":null,"videoname":null,"vid":37878,"videoid":32}
     * loginFlag : 0
     */

    private RecardBean recard;
    /**
     * CoursePresenter treats 0 as a valid session and 1 or 2 as a reason to return to login. As an
     * int it is 0 when never set.
     */
    private int loginFlag;

    public RecardBean getRecard() {
        return recard;
    }

    public void setRecard(RecardBean recard) {
        this.recard = recard;
    }

    public int getLoginFlag() {
        return loginFlag;
    }

    public void setLoginFlag(int loginFlag) {
        this.loginFlag = loginFlag;
    }

    /**
     * CoursePresenter reads only noduleid and videoid from this record; the other fields are
     * carried along without being read there.
     */
    public static class RecardBean {
        /**
         * id : 35785
         * userid : null
         * username : null
         * gradeid : 0
         * chapterid : 9
         * noduleid : 27
         * recard : 0
         * date : null
         * videoname : null
         * vid : 37878
         * videoid : 32
         */

        private int id;
        /**
         * These fields are declared as Object, so no element type is fixed; the sample shows each
         * of them as null.
         */
        private Object userid;
        private Object username;
        private int gradeid;
        private int chapterid;
        /**
         * This value is passed to ResourceActivity as the "noduleId" extra.
         */
        private int noduleid;
        /**
         * This int shares its name with the outer record field but is a separate value inside the
         * record.
         */
        private int recard;
        private Object date;
        private Object videoname;
        private int vid;
        /**
         * This value is passed to ResourceActivity as "videoId"; CoursePresenter does not read the
         * separate vid field.
         */
        private int videoid;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getUserid() {
            return userid;
        }

        public void setUserid(Object userid) {
            this.userid = userid;
        }

        public Object getUsername() {
            return username;
        }

        public void setUsername(Object username) {
            this.username = username;
        }

        public int getGradeid() {
            return gradeid;
        }

        public void setGradeid(int gradeid) {
            this.gradeid = gradeid;
        }

        public int getChapterid() {
            return chapterid;
        }

        public void setChapterid(int chapterid) {
            this.chapterid = chapterid;
        }

        public int getNoduleid() {
            return noduleid;
        }

        public void setNoduleid(int noduleid) {
            this.noduleid = noduleid;
        }

        public int getRecard() {
            return recard;
        }

        public void setRecard(int recard) {
            this.recard = recard;
        }

        public Object getDate() {
            return date;
        }

        public void setDate(Object date) {
            this.date = date;
        }

        public Object getVideoname() {
            return videoname;
        }

        public void setVideoname(Object videoname) {
            this.videoname = videoname;
        }

        public int getVid() {
            return vid;
        }

        public void setVid(int vid) {
            this.vid = vid;
        }

        public int getVideoid() {
            return videoid;
        }

        public void setVideoid(int videoid) {
            this.videoid = videoid;
        }
    }
}
