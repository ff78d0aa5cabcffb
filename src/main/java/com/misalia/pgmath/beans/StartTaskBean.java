/*
 * Holds one start-task payload: a paper name, a status and a login flag, plus a list of nested
 * VideoListBean entries. Each entry carries a video's id, location, duration, name and
 * introduction. The types only store values: setters replace fields and getters return them
 * unchanged, so every reader of an instance sees whatever was last set.
 */
package com.misalia.pgmath.beans;

import java.util.List;

public class StartTaskBean {
    private int loginFlag;
    private String paper_name;
    private int status;
    /**
     * Null until setVideo_list runs. The getter returns this same list object, so changes made
     * through it are seen by every holder of the bean.
     */
    private List<VideoListBean> video_list;

    public int getLoginFlag() {
        return loginFlag;
    }

    public String getPaper_name() {
        return paper_name;
    }

    public int getStatus() {
        return status;
    }

    public List<VideoListBean> getVideo_list() {
        return video_list;
    }

    public void setLoginFlag(int loginFlag) {
        this.loginFlag = loginFlag;
    }

    public void setPaper_name(String paper_name) {
        this.paper_name = paper_name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVideo_list(List<VideoListBean> video_list) {
        this.video_list = video_list;
    }

    /**
     * Static nested, so instances need no outer StartTaskBean and can be created on their own. The
     * int fields start at 0 and the String fields at null until set.
     */
    public static class VideoListBean {
        private int video_id;
        private String video_location;
        private int video_duration;
        private String video_name;
        private String video_introduction;

        public int getVideo_id() {
            return video_id;
        }

        public String getVideo_location() {
            return video_location;
        }

        public int getVideo_duration() {
            return video_duration;
        }

        public String getVideo_name() {
            return video_name;
        }

        public String getVideo_introduction() {
            return video_introduction;
        }

        public void setVideo_id(int video_id) {
            this.video_id = video_id;
        }

        public void setVideo_location(String video_location) {
            this.video_location = video_location;
        }

        public void setVideo_duration(int video_duration) {
            this.video_duration = video_duration;
        }

        public void setVideo_name(String video_name) {
            this.video_name = video_name;
        }

        public void setVideo_introduction(String video_introduction) {
            this.video_introduction = video_introduction;
        }
    }
}
