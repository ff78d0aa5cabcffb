/*
 * The same Parcelable value holder as CalendarBean without the task count: three display strings,
 * an int status, an empty flag, a paper id and a name. The Parcel layout matches CalendarBean's
 * first seven fields in the same order but lacks the trailing int, so a parcel must be read back
 * through the CREATOR of the class that wrote it.
 */
package com.misalia.pgmath.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class CanendarBean implements Parcelable {
    private String showNum;
    private String showDate;
    private String weekDate;
    /**
     * Defaults to -1 until setStatus is called or a parcel supplies a value.
     */
    private int status = -1;
    private boolean isEmpty;

    private String paperId;
    private String kownlegeName;

    public CanendarBean() {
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
        dest.writeByte(this.isEmpty ? (byte) 1 : (byte) 0);
        dest.writeString(this.paperId);
        dest.writeString(this.kownlegeName);
    }

    protected CanendarBean(Parcel in) {
        this.showNum = in.readString();
        this.showDate = in.readString();
        this.weekDate = in.readString();
        this.status = in.readInt();
        // Any nonzero byte reads as true, matching the 1 that is written for a set flag.
        this.isEmpty = in.readByte() != 0;
        this.paperId = in.readString();
        this.kownlegeName = in.readString();
    }

    public static final Parcelable.Creator<CanendarBean> CREATOR = new Parcelable.Creator<CanendarBean>() {
        @Override
        public CanendarBean createFromParcel(Parcel source) {
            return new CanendarBean(source);
        }

        @Override
        public CanendarBean[] newArray(int size) {
            return new CanendarBean[size];
        }
    };
}
