package com.misalia.pgmath.video;

import java.io.Serializable;
import java.util.List;

/**
 * The videos of one nodule: loginFlag 0 means the data is valid (1 and 2 are login errors), and
 * nodule holds the nodule with its video list.
 */
public class VideoListBean {
    private int loginFlag;
    private NoduleBean nodule;

    public int getLoginFlag() {
        return loginFlag;
    }

    public NoduleBean getNodule() {
        return nodule;
    }

    /**
     * A nodule: chapterid is the course it belongs to, noduleid its own id, name its title and
     * list its entries.
     */
    public static class NoduleBean {
        private int chapterid;
        private int noduleid;
        private String name;
        private List<ListBean> list;

        public int getChapterid() {
            return chapterid;
        }

        public int getNoduleid() {
            return noduleid;
        }

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One entry of the nodule, holding its video.
         */
        public static class ListBean implements Serializable {
            private int noduleid;
            private VideoBean video;

            public int getNoduleid() {
                return noduleid;
            }

            public VideoBean getVideo() {
                return video;
            }

            /**
             * One video. remarks is its online address and localPath the downloaded file, if
             * any; percent is how much of it was watched ("100" when finished). playState is 1
             * while it plays and 0 otherwise. state is the download state, 0 once the video is
             * stored locally; it starts at -1 so a video fresh from the server does not read as
             * downloaded. Serializable because it is handed to the download service as an extra.
             */
            public static class VideoBean implements Serializable {
                private int videoid;
                private String videoname;
                private int unitid;
                private int duration;
                private String percent;
                private String remarks;
                private String localPath;
                private int playState;
                private int state = -1;
                private Integer courseId;
                private Integer cataLogId;
                private String cataLogName;

                public int getVideoid() {
                    return videoid;
                }

                public String getVideoname() {
                    return videoname;
                }

                public int getUnitid() {
                    return unitid;
                }

                public int getDuration() {
                    return duration;
                }

                public String getPercent() {
                    return percent;
                }

                public String getRemarks() {
                    return remarks;
                }

                public String getLocalPath() {
                    return localPath;
                }

                public void setLocalPath(String localPath) {
                    this.localPath = localPath;
                }

                public int getPlayState() {
                    return playState;
                }

                public void setPlayState(int playState) {
                    this.playState = playState;
                }

                public int getState() {
                    return state;
                }

                public void setState(int state) {
                    this.state = state;
                }

                public void setCourseId(Integer courseId) {
                    this.courseId = courseId;
                }

                public void setCataLogId(Integer cataLogId) {
                    this.cataLogId = cataLogId;
                }

                public void setCataLogName(String cataLogName) {
                    this.cataLogName = cataLogName;
                }
            }
        }
    }
}
