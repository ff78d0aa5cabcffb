/*
 * Parcelable model for one cell of the month grid that the calendar presenters build. A cell is
 * either blank padding, with isEmpty set to true, or a real day. A real day holds its displayed
 * number, full date string and weekday, and optionally a matched paper id and status.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, or values
 * land in the wrong fields after a round trip.
 */
package com.misalia.pgmath.student.calendar;

import android.os.Parcel;
import android.os.Parcelable;

public class CanendarBean implements Parcelable {
    private String showNum;
    private String showDate;
    private String weekDate;
    private String paperId;
    private String kownlegeName;
    /**
     * -1 marks a day with no matching task; the presenters overwrite it only when a task date
     * matches.
     */
    private int status = -1;
    private boolean isEmpty;

    public CanendarBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: showNum, showDate, weekDate,
     * status, isEmpty, paperId, kownlegeName. A new field has to go in at the same position in
     * both methods.
     */
    protected CanendarBean(Parcel in) {
        showNum = in.readString();
        showDate = in.readString();
        weekDate = in.readString();
        status = in.readInt();
        isEmpty = in.readByte() != 0;
        paperId = in.readString();
        kownlegeName = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild single cells and cell arrays from a Parcel.
     */
    public static final Creator<CanendarBean> CREATOR = new Creator<CanendarBean>() {
        @Override
        public CanendarBean createFromParcel(Parcel in) {
            return new CanendarBean(in);
        }

        @Override
        public CanendarBean[] newArray(int size) {
            return new CanendarBean[size];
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

    public void setEmpty(boolean empty) {
        isEmpty = empty;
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
        // isEmpty is written as byte 1 or 0, and the constructor treats any non-zero byte as true.
        dest.writeByte((byte) (isEmpty ? 1 : 0));
        dest.writeString(paperId);
        dest.writeString(kownlegeName);
    }
}
