/*
 * Holds the data for starting a task: a nested video record plus two integer values, each reached
 * through a getter and setter pair. Unset int fields stay 0 and unset object fields stay null, so
 * a reader cannot tell a missing value from a zero.
 */
package com.misalia.pgmath.student.starttask;

public class StartTaskBean {

    /**
     * Stays null until it is set, so callers must check it before reading the video fields.
     */
    private TaskVideoBean task_video;
    /**
     * Defaults to 0; nothing here gives meaning to its values.
     */
    private int loginFlag;
    /**
     * Defaults to 0; nothing here gives meaning to its values.
     */
    private int status;

    public TaskVideoBean getTask_video() {
        return task_video;
    }

    public void setTask_video(TaskVideoBean task_video) {
        this.task_video = task_video;
    }

    public int getLoginFlag() {
        return loginFlag;
    }

    public void setLoginFlag(int loginFlag) {
        this.loginFlag = loginFlag;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested class, so it can be created without an enclosing StartTaskBean; it holds only
     * plain values and has no logic.
     */
    public static class TaskVideoBean {
        private int id;
        private int videoid;
        private String videoname;
        private String remarks;
        private int noduleid;
        private String imagepath;
        /**
         * Typed as Object, so it accepts any value type and callers must check the type before
         * casting.
         */
        private Object secToTime;
        private int unitid;
        /**
         * Plain int with no unit given here; it is 0 when unset.
         */
        private int duration;
        /**
         * Typed as Object like secToTime, so any value type fits and readers must check before
         * casting.
         */
        private Object percent;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getVideoid() {
            return videoid;
        }

        public void setVideoid(int videoid) {
            this.videoid = videoid;
        }

        public String getVideoname() {
            return videoname;
        }

        public void setVideoname(String videoname) {
            this.videoname = videoname;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public int getNoduleid() {
            return noduleid;
        }

        public void setNoduleid(int noduleid) {
            this.noduleid = noduleid;
        }

        public String getImagepath() {
            return imagepath;
        }

        public void setImagepath(String imagepath) {
            this.imagepath = imagepath;
        }

        public Object getSecToTime() {
            return secToTime;
        }

        public void setSecToTime(Object secToTime) {
            this.secToTime = secToTime;
        }

        public int getUnitid() {
            return unitid;
        }

        public void setUnitid(int unitid) {
            this.unitid = unitid;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public Object getPercent() {
            return percent;
        }

        public void setPercent(Object percent) {
            this.percent = percent;
        }
    }
}
