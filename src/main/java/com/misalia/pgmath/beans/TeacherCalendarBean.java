/*
 * Describes one calendar cell for the teacher view: display strings, a status, an empty flag, a
 * paper id, a kownlegeName and a task count. It implements Parcelable, so a cell can be written to
 * a Parcel and rebuilt from one. The Parcel constructor and writeToParcel must handle the same
 * eight fields in the same order, because Parcel values are read back purely by position.
 */
package com.misalia.pgmath.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class TeacherCalendarBean implements Parcelable {
    private String showNum;//显示的的时间  3/3
    private String showDate;//显示的的日期 3
    private String weekDate;//星期几
    /**
     * Starts at -1 rather than 0, so a cell whose status was never set can be told apart from one
     * set to 0. The value survives parceling because writeToParcel writes it.
     */
    private int status = -1;
    private boolean isEmpty;
    private String paperId;
    private String kownlegeName;
    private int taskNum;

    public int getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getKownlegeName() {
        return kownlegeName;
    }

    public void setKownlegeName(String kownlegeName) {
        this.kownlegeName = kownlegeName;
    }

    public TeacherCalendarBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: the three strings, status, the
     * isEmpty byte, then paperId, kownlegeName and taskNum. Adding or moving a field on one side
     * only would shift every later read.
     */
    protected TeacherCalendarBean(Parcel in) {
        showNum = in.readString();
        showDate = in.readString();
        weekDate = in.readString();
        status = in.readInt();
        isEmpty = in.readByte() != 0;
        paperId = in.readString();
        kownlegeName = in.readString();
        taskNum = in.readInt();
    }

    /**
     * Parcelable requires this public static CREATOR. createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<TeacherCalendarBean> CREATOR = new Creator<TeacherCalendarBean>() {
        @Override
        public TeacherCalendarBean createFromParcel(Parcel in) {
            return new TeacherCalendarBean(in);
        }

        @Override
        public TeacherCalendarBean[] newArray(int size) {
            return new TeacherCalendarBean[size];
        }
    };

    public String getShowNum() {
        return showNum;
    }

    public void setShowNum(String showNum) {
        this.showNum = showNum;
    }

    public String getShowDate() {
        return showDate;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    public String getWeekDate() {
        return weekDate;
    }

    public void setWeekDate(String weekDate) {
        this.weekDate = weekDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(showNum);
        dest.writeString(showDate);
        dest.writeString(weekDate);
        dest.writeInt(status);
        // The boolean goes out as one byte, 1 for true and 0 for false, which the Parcel
        // constructor turns back with != 0.
        dest.writeByte((byte) (isEmpty ? 1 : 0));
        dest.writeString(paperId);
        dest.writeString(kownlegeName);
        dest.writeInt(taskNum);
    }
}
