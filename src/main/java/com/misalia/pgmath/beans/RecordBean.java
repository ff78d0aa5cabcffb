/*
 * Wraps one RecardBean record together with an integer login flag. The nested class is a flat set
 * of fields with matching getters and setters and no logic. Values pass in and out unchanged, so
 * nothing here enforces ranges, ids or non-null references.
 */
package com.misalia.pgmath.beans;

public class RecordBean {
    /**
     * Null until setRecard is called, so callers reading nested values should check it first.
     */
    private RecardBean recard;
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

    public static class RecardBean {
        /**
         * date, videoname, username and userid are typed Object, so they accept any value and need
         * a type check and cast before use. The int ids, by contrast, default to 0.
         */
        private Object date;
        private Object videoname;
        private Object username;
        private int vid;
        private int videoid;
        private Object userid;
        private int chapterid;
        private int noduleid;
        private int id;
        private int gradeid;
        /**
         * This int field inside RecardBean has the same name as the outer bean's RecardBean field.
         * The two differ in type and are read through different getters.
         */
        private int recard;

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

        public Object getUsername() {
            return username;
        }

        public void setUsername(Object username) {
            this.username = username;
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

        public Object getUserid() {
            return userid;
        }

        public void setUserid(Object userid) {
            this.userid = userid;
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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getGradeid() {
            return gradeid;
        }

        public void setGradeid(int gradeid) {
            this.gradeid = gradeid;
        }

        public int getRecard() {
            return recard;
        }

        public void setRecard(int recard) {
            this.recard = recard;
        }
    }
}
