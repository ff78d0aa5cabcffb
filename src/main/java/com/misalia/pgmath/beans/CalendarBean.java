/*
 * Holds display strings and state for one calendar entry: a shown number, a date, a weekday, an
 * int status, an empty flag, a paper id, a name and a task count, and moves them across Android
 * components as a Parcelable. writeToParcel and the protected Parcel constructor must keep the
 * same eight-field order. CREATOR is the entry point Parcel uses to rebuild single instances and
 * arrays.
 */
package com.misalia.pgmath.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class CalendarBean implements Parcelable {
    private String showNum;
    private String showDate;
    private String weekDate;
    /**
     * Starts at -1 for beans made with the no-arg constructor, so an unset status is not 0; the
     * Parcel constructor overwrites it with the value that was written.
     */
    private int status = -1;
    private boolean isEmpty;

    private String paperId;
    private String kownlegeName;

    private int taskNum;

    public CalendarBean() {
    }

    public String getKownlegeName() {
        return kownlegeName;
    }

    public String getPaperId() {
        return paperId;
    }

    public String getShowDate() {
        return showDate;
    }

    public String getShowNum() {
        return showNum;
    }

    public int getStatus() {
        return status;
    }

    public int getTaskNum() {
        return taskNum;
    }

    public String getWeekDate() {
        return weekDate;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public void setKownlegeName(String kownlegeName) {
        this.kownlegeName = kownlegeName;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    public void setShowNum(String showNum) {
        this.showNum = showNum;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    public void setWeekDate(String weekDate) {
        this.weekDate = weekDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.showNum);
        dest.writeString(this.showDate);
        dest.writeString(this.weekDate);
        dest.writeInt(this.status);
        // The boolean is sent as byte 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte(this.isEmpty ? (byte) 1 : (byte) 0);
        dest.writeString(this.paperId);
        dest.writeString(this.kownlegeName);
        // taskNum is last in the layout and the constructor reads it last too; this trailing int
        // is the only layout difference from CanendarBean.
        dest.writeInt(this.taskNum);
    }

    protected CalendarBean(Parcel in) {
        this.showNum = in.readString();
        this.showDate = in.readString();
        this.weekDate = in.readString();
        this.status = in.readInt();
        this.isEmpty = in.readByte() != 0;
        this.paperId = in.readString();
        this.kownlegeName = in.readString();
        this.taskNum = in.readInt();
    }

    public static final Parcelable.Creator<CalendarBean> CREATOR = new Parcelable.Creator<CalendarBean>() {
        @Override
        public CalendarBean createFromParcel(Parcel source) {
            return new CalendarBean(source);
        }

        @Override
        public CalendarBean[] newArray(int size) {
            return new CalendarBean[size];
        }
    };
}
