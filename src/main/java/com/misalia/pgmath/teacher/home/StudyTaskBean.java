/*
 * Holds the parsed reply of the task-list request: a login status flag, a date range, a count and
 * the list of per-paper items. Gson fills the fields by name, except the list, which comes from
 * the competition_list key. Only the nested item type is Parcelable, so single items can be passed
 * between Android components but the outer bean cannot.
 */
package com.misalia.pgmath.teacher.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudyTaskBean {


    /**
     * StudyTasksPresenter reads this flag: 0 shows the list, 1 and 2 send the user to login, and
     * any other value matches no case there.
     */
    private int loginFlag;

    /**
     * Gson reads the competition_list JSON key into this field, so the field name itself plays no
     * part in parsing; a missing key leaves the list null.
     */
    @SerializedName("competition_list")
    private List<StudyTaskItemBean> studytasklist;

    /**
     * The dates are kept as strings exactly as the server sends them, and nothing in this class
     * parses them.
     */
    private String start_date;
    private int num;
    private String end_date;

    public int getLoginFlag() {
        return loginFlag;
    }

    public void setLoginFlag(int loginFlag) {
        this.loginFlag = loginFlag;
    }

    public List<StudyTaskItemBean> getStudytasklist() {
        return studytasklist;
    }

    public void setStudytasklist(List<StudyTaskItemBean> studytasklist) {
        this.studytasklist = studytasklist;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    /**
     * One row of the task list. When Gson finds no matching key, the int counters stay 0 and the
     * strings stay null.
     */
    public static class StudyTaskItemBean implements Parcelable {

        private String class_no;
        private String current_date;
        private int video_num;
        private int item_num;
        private int knowledge_num;
        private String paper_name;
        private String paper_id;
        private int current_video_num;
        private int current_item_num;
        private int respondents_num;
        private int submit_num;

        public String getPaper_name() {
            return paper_name;
        }

        public void setPaper_name(String paper_name) {
            this.paper_name = paper_name;
        }

        public String getClass_no() {
            return class_no;
        }

        public void setClass_no(String class_no) {
            this.class_no = class_no;
        }

        public String getCurrent_date() {
            return current_date;
        }

        public void setCurrent_date(String current_date) {
            this.current_date = current_date;
        }

        public int getVideo_num() {
            return video_num;
        }

        public void setVideo_num(int video_num) {
            this.video_num = video_num;
        }

        public int getItem_num() {
            return item_num;
        }

        public void setItem_num(int item_num) {
            this.item_num = item_num;
        }

        public int getKnowledge_num() {
            return knowledge_num;
        }

        public void setKnowledge_num(int knowledge_num) {
            this.knowledge_num = knowledge_num;
        }

        public int getCurrent_video_num() {
            return current_video_num;
        }

        public void setCurrent_video_num(int current_video_num) {
            this.current_video_num = current_video_num;
        }

        public int getCurrent_item_num() {
            return current_item_num;
        }

        public void setCurrent_item_num(int current_item_num) {
            this.current_item_num = current_item_num;
        }

        public int getRespondents_num() {
            return respondents_num;
        }

        public void setRespondents_num(int respondents_num) {
            this.respondents_num = respondents_num;
        }

        public int getSubmit_num() {
            return submit_num;
        }

        public void setSubmit_num(int submit_num) {
            this.submit_num = submit_num;
        }

        public String getPaper_id() {
            return paper_id;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        /**
         * Public no-arg constructor for Gson and for code that builds items by hand; the Parcel
         * constructor is protected.
         */
        public StudyTaskItemBean() {
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field is a file descriptor.
            return 0;
        }

        /**
         * Writes the fields in a fixed order that the Parcel constructor must read back in exactly
         * the same order and with the same types. Moving, adding or dropping a field on only one
         * side shifts every later value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.class_no);
            dest.writeString(this.current_date);
            dest.writeInt(this.video_num);
            dest.writeInt(this.item_num);
            dest.writeInt(this.knowledge_num);
            dest.writeString(this.paper_name);
            dest.writeString(this.paper_id);
            dest.writeInt(this.current_video_num);
            dest.writeInt(this.current_item_num);
            dest.writeInt(this.respondents_num);
            dest.writeInt(this.submit_num);
        }

        /**
         * Reads in the order writeToParcel wrote: class_no, current_date, the three counts,
         * paper_name, paper_id, then the four remaining counts. Null strings come back as null
         * because writeString and readString carry null.
         */
        protected StudyTaskItemBean(Parcel in) {
            this.class_no = in.readString();
            this.current_date = in.readString();
            this.video_num = in.readInt();
            this.item_num = in.readInt();
            this.knowledge_num = in.readInt();
            this.paper_name = in.readString();
            this.paper_id = in.readString();
            this.current_video_num = in.readInt();
            this.current_item_num = in.readInt();
            this.respondents_num = in.readInt();
            this.submit_num = in.readInt();
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild items from a Parcel, for
         * example from Intent extras or readTypedList.
         */
        public static final Parcelable.Creator<StudyTaskItemBean> CREATOR = new Parcelable.Creator<StudyTaskItemBean>() {
            @Override
            public StudyTaskItemBean createFromParcel(Parcel source) {
                return new StudyTaskItemBean(source);
            }

            @Override
            public StudyTaskItemBean[] newArray(int size) {
                // Returns an array of nulls of the requested size for Parcel to fill.
                return new StudyTaskItemBean[size];
            }
        };
    }
}
