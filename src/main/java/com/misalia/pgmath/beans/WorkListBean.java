/*
 * Holds a parsed work-list reply: an outer object with a login flag and a list of paper entries,
 * and each entry nests its own list of single work items. When parsed with Gson, the outer list
 * comes from the "paper_list" JSON key via @SerializedName, and every other field matches a JSON
 * key of the same name. The innermost HomeWork type is Parcelable, so single items can travel
 * between Android components. HomeWorkBean types its paper id, abbreviation and name as Object,
 * while HomeWork types the same fields as String.
 */
package com.misalia.pgmath.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WorkListBean {
    /**
     * 作业列表信息
     */
    @SerializedName("paper_list")
    private List<HomeWorkBean> homeWorkList;
    /**
     * Plain int, so it stays 0 when the reply has no loginFlag key.
     */
    private int loginFlag;

    public List<HomeWorkBean> getHomeWorkList() {
        return homeWorkList;
    }

    public int getLoginFlag() {
        return loginFlag;
    }

    public void setHomeWorkList(List<HomeWorkBean> homeWorkList) {
        this.homeWorkList = homeWorkList;
    }

    public void setLoginFlag(int loginFlag) {
        this.loginFlag = loginFlag;
    }

    /**
     * One paper entry. Its field names are the JSON keys themselves. With Gson, an Object field
     * receives a String, Double, map or list depending on the JSON value, so callers must check
     * the runtime type before casting.
     */
    public static class HomeWorkBean {

        private Object paper_id;
        private Object abbreviation;
        private Object paper_name;
        private int type;
        private int video_id;
        private String date;
        private int status;
        private int id;

        /**
         * Concrete ArrayList of Parcelable items, which is the list type that Bundle and Intent
         * parcelable-list methods accept.
         */
        private ArrayList<HomeWork> list;

        public Object getPaper_id() {
            return paper_id;
        }

        public Object getAbbreviation() {
            return abbreviation;
        }

        public Object getPaper_name() {
            return paper_name;
        }

        public int getType() {
            return type;
        }

        public int getVideo_id() {
            return video_id;
        }

        public String getDate() {
            return date;
        }

        public int getStatus() {
            return status;
        }

        public int getId() {
            return id;
        }

        public ArrayList<HomeWork> getList() {
            return list;
        }

        public void setPaper_id(Object paper_id) {
            this.paper_id = paper_id;
        }

        public void setAbbreviation(Object abbreviation) {
            this.abbreviation = abbreviation;
        }

        public void setPaper_name(Object paper_name) {
            this.paper_name = paper_name;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVideo_id(int video_id) {
            this.video_id = video_id;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setList(ArrayList<HomeWork> list) {
            this.list = list;
        }

        public static class HomeWork implements Parcelable {

            private int id;
            private String paper_id;
            private String paper_name;
            private String abbreviation;
            private int type;
            private int video_id;
            private String date;
            private int status;

            /**
             * Android finds this static CREATOR field to rebuild a HomeWork from a Parcel.
             * newArray supplies typed arrays when a parcel holds an array of items.
             */
            public static final Creator<HomeWork> CREATOR = new Creator<HomeWork>() {
                @Override
                public HomeWork createFromParcel(Parcel in) {
                    return new HomeWork(in);
                }

                @Override
                public HomeWork[] newArray(int size) {
                    return new HomeWork[size];
                }
            };

            public int getId() {
                return id;
            }

            public String getPaper_id() {
                return paper_id;
            }

            public String getPaper_name() {
                return paper_name;
            }

            public String getAbbreviation() {
                return abbreviation;
            }

            public int getType() {
                return type;
            }

            public int getVideo_id() {
                return video_id;
            }

            public String getDate() {
                return date;
            }

            public int getStatus() {
                return status;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPaper_id(String paper_id) {
                this.paper_id = paper_id;
            }

            public void setPaper_name(String paper_name) {
                this.paper_name = paper_name;
            }

            public void setAbbreviation(String abbreviation) {
                this.abbreviation = abbreviation;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setVideo_id(int video_id) {
                this.video_id = video_id;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Builds an item without a Parcel, for example when parsing JSON or filling it by
             * hand. Declaring the Parcel constructor removes the implicit default constructor, so
             * this one has to stay.
             */
            public HomeWork() {
            }

            /**
             * Reads the eight values in exactly the order writeToParcel writes them. Changing the
             * order on one side only shifts every later value: swapping the type and video_id
             * reads would put the video id into type.
             */
            protected HomeWork(Parcel in) {
                id = in.readInt();
                paper_id = in.readString();
                paper_name = in.readString();
                abbreviation = in.readString();
                type = in.readInt();
                video_id = in.readInt();
                date = in.readString();
                status = in.readInt();
            }

            @Override
            public int describeContents() {
                // Returning 0 declares that the parcel holds no special objects such as file
                // descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(paper_id);
                dest.writeString(paper_name);
                dest.writeString(abbreviation);
                dest.writeInt(type);
                dest.writeInt(video_id);
                dest.writeString(date);
                dest.writeInt(status);
            }
        }
    }
}
