/*
 * Bundles a type, a group id, a task name, lists of classes and papers, and a map from string keys
 * to lists of NewGeneralBean, so they can move between Android components as one Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, because a
 * Parcel is read back strictly in the sequence it was written.
 */
package com.misalia.pgmath.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PublishTaskBean implements Parcelable {
    private int type;
    private int groupId;
    private String taskName;
    /**
     * Both lists start empty rather than null, so a newly built bean can be iterated or written to
     * a Parcel straight away.
     */
    private List<SetProblemBean.ClassListBean> classListBeanList = new ArrayList<>();
    private List<SetProblemBean.PaperListBean> paperListBeanList = new ArrayList<>();
    /**
     * This field is package-private and has no accessors here. It is parcelled with
     * writeSerializable, so its keys and values travel through Java serialization rather than the
     * typed-list path.
     */
    HashMap<String,ArrayList<NewGeneralBean>> dateHash = new HashMap<>();

    public PublishTaskBean() {
    }

    protected PublishTaskBean(Parcel in) {
        groupId = in.readInt();
        taskName = in.readString();
        type = in.readInt();
        // createTypedArrayList rebuilds each element with the nested CREATOR. A list that was null
        // when written comes back as null, not as an empty list.
        classListBeanList = in.createTypedArrayList(SetProblemBean.ClassListBean.CREATOR);
        paperListBeanList = in.createTypedArrayList(SetProblemBean.PaperListBean.CREATOR);
        // readSerializable returns Object, so this unchecked cast relies on the writer having
        // stored a HashMap of exactly this shape.
        dateHash = (HashMap<String, ArrayList<NewGeneralBean>>) in.readSerializable();
    }


    public static final Creator<PublishTaskBean> CREATOR = new Creator<PublishTaskBean>() {
        @Override
        public PublishTaskBean createFromParcel(Parcel in) {
            return new PublishTaskBean(in);
        }

        @Override
        public PublishTaskBean[] newArray(int size) {
            return new PublishTaskBean[size];
        }
    };

    public List<SetProblemBean.ClassListBean> getClassListBeanList() {

        return classListBeanList;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setClassListBeanList(List<SetProblemBean.ClassListBean> classListBeanList) {
        this.classListBeanList = classListBeanList;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public List<SetProblemBean.PaperListBean> getPaperListBeanList() {
        return paperListBeanList;
    }

    public void setPaperListBeanList(List<SetProblemBean.PaperListBean> paperListBeanList) {
        this.paperListBeanList = paperListBeanList;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Returns 0, declaring no file descriptors among the parcelled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(groupId);
        dest.writeString(taskName);
        dest.writeInt(type);
        dest.writeTypedList(classListBeanList);
        dest.writeTypedList(paperListBeanList);
        dest.writeSerializable(dateHash);
    }
}
