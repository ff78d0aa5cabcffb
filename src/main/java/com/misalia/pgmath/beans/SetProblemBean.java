/*
 * Holds a login flag with a list of classes and a list of papers. The two nested element types
 * implement Parcelable, so PublishTaskBean can write them as typed lists. In each nested class,
 * writeToParcel and the protected Parcel constructor handle the same fields in the same order, and
 * the boolean selection flag travels as one byte: 1 for true, 0 for false. The outer bean itself
 * is not Parcelable and only stores and returns the lists.
 */
package com.misalia.pgmath.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SetProblemBean {
    private int loginFlag;
    /**
     * Both lists are null until set and are returned as the same objects, not copies.
     */
    private List<ClassListBean> class_list;
    private List<PaperListBean> paper_list;

    public List<ClassListBean> getClass_list() {
        return class_list;
    }

    public int getLoginFlag() {
        return loginFlag;
    }

    public List<PaperListBean> getPaper_list() {
        return paper_list;
    }

    public void setClass_list(List<ClassListBean> class_list) {
        this.class_list = class_list;
    }

    public void setLoginFlag(int loginFlag) {
        this.loginFlag = loginFlag;
    }

    public void setPaper_list(List<PaperListBean> paper_list) {
        this.paper_list = paper_list;
    }

    /**
     * One class entry with a number, a name and a selection flag that starts false.
     */
    public static class ClassListBean implements Parcelable {
        /**
         * Used by Parcel.createTypedArrayList and similar calls to rebuild entries. newArray only
         * allocates an empty array of the given size.
         */
        public static final Creator<ClassListBean> CREATOR = new Creator<ClassListBean>() {
            @Override
            public ClassListBean createFromParcel(Parcel in) {
                return new ClassListBean(in);
            }

            @Override
            public ClassListBean[] newArray(int size) {
                return new ClassListBean[size];
            }
        };
        private String className;
        private String classNo;

        private boolean selectstate;

        public ClassListBean() {
        }


        /**
         * Reads classNo before className, matching writeToParcel rather than the field declaration
         * order. Swapping either side would put the number into the name and the name into the
         * number. For example, selectstate true is written as byte 1 and read back as 1 != 0,
         * which gives true.
         */
        protected ClassListBean(Parcel in) {
            classNo = in.readString();
            className = in.readString();
            selectstate = in.readByte() != 0;
        }

        public String getClassName() {
            return className;
        }

        public String getClassNo() {
            return classNo;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setClassNo(String classNo) {
            this.classNo = classNo;
        }

        public boolean isSelectstate() {
            return selectstate;
        }

        public void setSelectstate(boolean selectstate) {
            this.selectstate = selectstate;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(classNo);
            dest.writeString(className);
            dest.writeByte((byte) (selectstate ? 1 : 0));
        }
    }

    /**
     * One paper entry. Unlike ClassListBean, its selection flag starts true, so a new paper counts
     * as selected until told otherwise.
     */
    public static class PaperListBean implements Parcelable {
        public static final Creator<PaperListBean> CREATOR = new Creator<PaperListBean>() {
            @Override
            public PaperListBean createFromParcel(Parcel in) {
                return new PaperListBean(in);
            }

            @Override
            public PaperListBean[] newArray(int size) {
                return new PaperListBean[size];
            }
        };
        private int id;
        private String paper_id;
        private String paper_name;
        private String abbreviation;
        private int type;
        private int video_id;
        private int status;
        private int difficult;
        /**
         * A list of class name strings, parcelled with writeStringList and rebuilt with
         * createStringArrayList. A null list comes back null.
         */
        private List<String> className;
        private boolean selectstate = true;

        public PaperListBean() {
        }


        /**
         * Reads ten values in exactly the order writeToParcel writes them: id, paper_id,
         * paper_name, abbreviation, type, video_id, status, difficult, then the string list and
         * the flag byte. A new field has to be inserted at the same position on both sides.
         */
        protected PaperListBean(Parcel in) {
            id = in.readInt();
            paper_id = in.readString();
            paper_name = in.readString();
            abbreviation = in.readString();
            type = in.readInt();
            video_id = in.readInt();
            status = in.readInt();
            difficult = in.readInt();
            className = in.createStringArrayList();
            selectstate = in.readByte() != 0;
        }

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

        public int getStatus() {
            return status;
        }

        public int getDifficult() {
            return difficult;
        }

        public List<String> getClassName() {
            return className;
        }

        public boolean isSelectstate() {
            return selectstate;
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

        public void setStatus(int status) {
            this.status = status;
        }

        public void setDifficult(int difficult) {
            this.difficult = difficult;
        }

        public void setClassName(List<String> className) {
            this.className = className;
        }

        public void setSelectstate(boolean selectstate) {
            this.selectstate = selectstate;
        }

        @Override
        public int describeContents() {
            // Returns 0, declaring no file descriptors among the parcelled contents.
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
            dest.writeInt(status);
            dest.writeInt(difficult);
            dest.writeStringList(className);
            dest.writeByte((byte) (selectstate ? 1 : 0));
        }
    }
}
