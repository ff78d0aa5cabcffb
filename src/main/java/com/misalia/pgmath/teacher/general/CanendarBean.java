/*
 * Holds one calendar cell's texts, paper id, knowledge name, homework status and empty flag, and
 * flattens them into an Android Parcel so the cell can be passed between screens. writeToParcel
 * and the Parcel constructor must handle the fields in the same order. CREATOR is the entry
 * Android uses to rebuild objects from that data.
 */
package com.misalia.pgmath.teacher.general;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ================================================
 * 描    述：日历bean
 * ================================================
 */
public class CanendarBean implements Parcelable {

    private String showNum;
    private String showDate;
    private String weekDate;
    private String paperId;
    private String kownlegeName;
    /**
     * Starts at -1, outside the 0/1 states, until setStatus is called.
     */
    private int status = -1;            // 作业显示状态  0 无作业 1 有作业
    private boolean isEmpty;           // 是否为空

    public CanendarBean() {

    }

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public String getWeekDate() {
        return weekDate;
    }

    public void setWeekDate(String weekDate) {
        this.weekDate = weekDate;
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

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes showNum, showDate, weekDate, status, isEmpty, paperId and kownlegeName in this fixed
     * order. A new field must go at the same position here and in the Parcel constructor, or every
     * later read is misaligned.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.showNum);
        dest.writeString(this.showDate);
        dest.writeString(this.weekDate);
        dest.writeInt(this.status);
        // Parcel is written as a byte, so true becomes 1 and false becomes 0.
        dest.writeByte(this.isEmpty ? (byte) 1 : (byte) 0);
        dest.writeString(this.paperId);
        dest.writeString(this.kownlegeName);
    }

    /**
     * Reads the fields in exactly the write order, and any nonzero byte restores isEmpty as true.
     */
    protected CanendarBean(Parcel in) {
        this.showNum = in.readString();
        this.showDate = in.readString();
        this.weekDate = in.readString();
        this.status = in.readInt();
        this.isEmpty = in.readByte() != 0;
        this.paperId = in.readString();
        this.kownlegeName = in.readString();
    }

    /**
     * Android reads this static field to rebuild single objects and arrays from a Parcel.
     */
    public static final Creator<CanendarBean> CREATOR = new Creator<CanendarBean>() {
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
