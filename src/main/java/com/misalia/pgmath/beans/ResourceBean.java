/*
 * Models a nested resource tree: ResourceBean holds a login flag and one NoduleBean, the
 * NoduleBean holds counters and a list of ListBean entries, and each ListBean can hold one
 * VideoBean. Data is reached downward by reference through getters and setters, with no copying or
 * validation. ListBean and VideoBean implement Serializable, but ResourceBean and NoduleBean do
 * not, so only an entry and its video can be passed through Java serialization on their own.
 * VideoBean also keeps local download fields such as a path, sizes, a percent string and a
 * selection flag alongside its catalog and id fields.
 */
package com.misalia.pgmath.beans;

import java.io.Serializable;
import java.util.List;

public class ResourceBean {
    /**
     * Null until set. getNodule returns the same object, so edits made to it change this bean.
     */
    private NoduleBean nodule;
    private int loginFlag;

    public NoduleBean getNodule() {
        return nodule;
    }

    public void setNodule(NoduleBean nodule) {
        this.nodule = nodule;
    }

    public int getLoginFlag() {
        return loginFlag;
    }

    public void setLoginFlag(int loginFlag) {
        this.loginFlag = loginFlag;
    }

    /**
     * Groups one node's name, remarks, ids and counts with its list of entries.
     */
    public static class NoduleBean {
        private Object nodulesNameShow;
        private String name;
        /**
         * seenCount and allCount are stored independently. Nothing here keeps seenCount within
         * allCount or ties either count to the size of list.
         */
        private int seenCount;
        /**
         * videoList is typed Object and is separate from the typed video inside each ListBean
         * entry. It keeps whatever value is assigned.
         */
        private Object videoList;
        private String remarks;
        private int noduleid;
        private int allCount;
        private int chapterid;
        /**
         * Null until setList is called. The getter returns the stored list itself, not a copy.
         */
        private List<ListBean> list;

        public Object getNodulesNameShow() {
            return nodulesNameShow;
        }

        public void setNodulesNameShow(Object nodulesNameShow) {
            this.nodulesNameShow = nodulesNameShow;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSeenCount() {
            return seenCount;
        }

        public void setSeenCount(int seenCount) {
            this.seenCount = seenCount;
        }

        public Object getVideoList() {
            return videoList;
        }

        public void setVideoList(Object videoList) {
            this.videoList = videoList;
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

        public int getAllCount() {
            return allCount;
        }

        public void setAllCount(int allCount) {
            this.allCount = allCount;
        }

        public int getChapterid() {
            return chapterid;
        }

        public void setChapterid(int chapterid) {
            this.chapterid = chapterid;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Serializable, so an entry and its VideoBean can travel through Java serialization.
         * Serializing an entry also serializes the current objects in its Object-typed fields, and
         * it throws NotSerializableException if any of them holds a value that is not
         * Serializable.
         */
        public static class ListBean implements Serializable {
            private String name;
            private Object firstData;
            private int seenCount;
            /**
             * The only typed child of an entry. It is null until setVideo is called.
             */
            private VideoBean video;
            private String remarks;
            /**
             * firstData, secondData, thirdData, xtitleData, completionData and completionData2 are
             * all typed Object and hold whatever value is assigned. Readers must check the runtime
             * type before casting.
             */
            private Object xtitleData;
            private Object secondData;
            private int noduleid;
            private int allCount;
            private Object completionData;
            private int id;
            private Object thirdData;
            private Object completionData2;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Object getFirstData() {
                return firstData;
            }

            public void setFirstData(Object firstData) {
                this.firstData = firstData;
            }

            public int getSeenCount() {
                return seenCount;
            }

            public void setSeenCount(int seenCount) {
                this.seenCount = seenCount;
            }

            public VideoBean getVideo() {
                return video;
            }

            public void setVideo(VideoBean video) {
                this.video = video;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public Object getXtitleData() {
                return xtitleData;
            }

            public void setXtitleData(Object xtitleData) {
                this.xtitleData = xtitleData;
            }

            public Object getSecondData() {
                return secondData;
            }

            public void setSecondData(Object secondData) {
                this.secondData = secondData;
            }

            public int getNoduleid() {
                return noduleid;
            }

            public void setNoduleid(int noduleid) {
                this.noduleid = noduleid;
            }

            public int getAllCount() {
                return allCount;
            }

            public void setAllCount(int allCount) {
                this.allCount = allCount;
            }

            public Object getCompletionData() {
                return completionData;
            }

            public void setCompletionData(Object completionData) {
                this.completionData = completionData;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getThirdData() {
                return thirdData;
            }

            public void setThirdData(Object thirdData) {
                this.thirdData = thirdData;
            }

            public Object getCompletionData2() {
                return completionData2;
            }

            public void setCompletionData2(Object completionData2) {
                this.completionData2 = completionData2;
            }

            /**
             * Also Serializable, so a video's local download fields (path, sizes, state, percent,
             * selection) are written along with its catalog and id fields whenever its entry is
             * serialized.
             */
            public static class VideoBean implements Serializable {
                /**
                 * Null until set. Nothing here checks that it names an existing file.
                 */
                private String localPath;
                private int noduleid;
                private int unitid;
                private String remarks;
                private int videoid;
                private String cataLogName;
                private int duration;
                /**
                 * cataLogId and courseId are boxed Integer, so they can be null, while the int ids
                 * default to 0. Unboxing a null one into an int throws NullPointerException.
                 */
                private Integer cataLogId;
                /**
                 * Starts at -1 rather than the int default of 0, so a new video reports -1 until
                 * setDownState assigns another value.
                 */
                private int downState = -1;
                /**
                 * percent and totalSize are strings kept separately from the numeric totalFileSize
                 * and currentFileSize. Nothing here derives one from another, so changing a size
                 * leaves these strings as they were.
                 */
                private String percent;
                private int id;
                private String totalSize;
                // size of the remote file
                private long totalFileSize;
                private String videoname;
                // current size of the local file
                private long currentFileSize;
                /**
                 * Typed Object, so it keeps any assigned value. duration is a separate int field.
                 */
                private Object secToTime;
                private String imagepath;
                /**
                 * Defaults to false. It is read through isSelected() and written through
                 * setSelected.
                 */
                private boolean isSelected;
                private Integer courseId;

                public String getLocalPath() {
                    return localPath;
                }

                public void setLocalPath(String localPath) {
                    this.localPath = localPath;
                }

                public int getNoduleid() {
                    return noduleid;
                }

                public void setNoduleid(int noduleid) {
                    this.noduleid = noduleid;
                }

                public int getUnitid() {
                    return unitid;
                }

                public void setUnitid(int unitid) {
                    this.unitid = unitid;
                }

                public String getRemarks() {
                    return remarks;
                }

                public void setRemarks(String remarks) {
                    this.remarks = remarks;
                }

                public int getVideoid() {
                    return videoid;
                }

                public void setVideoid(int videoid) {
                    this.videoid = videoid;
                }

                public String getCataLogName() {
                    return cataLogName;
                }

                public void setCataLogName(String cataLogName) {
                    this.cataLogName = cataLogName;
                }

                public int getDuration() {
                    return duration;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }

                public Integer getCataLogId() {
                    return cataLogId;
                }

                public void setCataLogId(Integer cataLogId) {
                    this.cataLogId = cataLogId;
                }

                public int getDownState() {
                    return downState;
                }

                public void setDownState(int downState) {
                    this.downState = downState;
                }

                public String getPercent() {
                    return percent;
                }

                public void setPercent(String percent) {
                    this.percent = percent;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getTotalSize() {
                    return totalSize;
                }

                public void setTotalSize(String totalSize) {
                    this.totalSize = totalSize;
                }

                public long getTotalFileSize() {
                    return totalFileSize;
                }

                public void setTotalFileSize(long totalFileSize) {
                    this.totalFileSize = totalFileSize;
                }

                public String getVideoname() {
                    return videoname;
                }

                public void setVideoname(String videoname) {
                    this.videoname = videoname;
                }

                public long getCurrentFileSize() {
                    return currentFileSize;
                }

                public void setCurrentFileSize(long currentFileSize) {
                    this.currentFileSize = currentFileSize;
                }

                public Object getSecToTime() {
                    return secToTime;
                }

                public void setSecToTime(Object secToTime) {
                    this.secToTime = secToTime;
                }


                public String getImagepath() {
                    return imagepath;
                }

                public void setImagepath(String imagepath) {
                    this.imagepath = imagepath;
                }



                public Integer getCourseId() {
                    return courseId;
                }

                public void setCourseId(Integer courseId) {
                    this.courseId = courseId;
                }

                public boolean isSelected() {
                    return isSelected;
                }

                /**
                 * Assigns the field isSelected. Because the parameter has a different name, no
                 * this. prefix is needed.
                 */
                public void setSelected(boolean selected) {
                    isSelected = selected;
                }
            }
        }
    }
}
