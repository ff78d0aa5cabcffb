/*
 * Carries a task being published. It is filled through setters on the give-task screen and rebuilt
 * on the next screen from a Parcel. The no-arg constructor and setters serve the first step, and
 * the Parcel constructor and CREATOR serve the second. Both directions handle taskName, startDate,
 * endDate, difficulty and classNoList in that fixed order.
 */
package com.misalia.pgmath.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A task the teacher is about to publish, built on the give-task screen and handed to the
 * general screen as the "giveTaskBean" extra. Dates are "yyyy-MM-dd"; classNoList holds the
 * numbers of the selected classes.
 */
public class GiveTaskBean implements Parcelable {
    private String taskName;
    private String startDate;
    private String endDate;
    private int difficulty;
    private List<String> classNoList;

    public GiveTaskBean() {
    }

    public String getTaskName() {
        return taskName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public List<String> getClassNoList() {
        return classNoList;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public void setClassNoList(List<String> classNoList) {
        this.classNoList = classNoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.taskName);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeInt(this.difficulty);
        // writeStringList writes the count and then each string. A null list is written as null
        // and createStringArrayList reads it back as null.
        dest.writeStringList(this.classNoList);
    }

    /**
     * Fields are read in the order writeToParcel wrote them; changing one side without the other
     * corrupts every later field.
     */
    protected GiveTaskBean(Parcel in) {
        this.taskName = in.readString();
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.difficulty = in.readInt();
        // A written list such as ["3", "5"] comes back as an ArrayList holding "3" and "5" in that
        // order.
        this.classNoList = in.createStringArrayList();
    }

    public static final Parcelable.Creator<GiveTaskBean> CREATOR = new Parcelable.Creator<GiveTaskBean>() {
        @Override
        public GiveTaskBean createFromParcel(Parcel source) {
            return new GiveTaskBean(source);
        }

        @Override
        public GiveTaskBean[] newArray(int size) {
            return new GiveTaskBean[size];
        }
    };
}
