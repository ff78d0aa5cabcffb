/*
 * Parcelable record of one class: a class number, a class name and an int selection state, with a
 * convenience constructor that sets all three.
 */
package com.misalia.pgmath.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassBean implements Parcelable {
    /**
     * A plain int with no range enforced; the no-arg constructor leaves it at 0.
     */
    private int selectState;
    private String classNo;
    private String className;

    public ClassBean() {
    }

    /**
     * Arguments come in the order classNo, className, selectState, which differs from the field
     * declaration order; swapping the two strings still compiles without error.
     */
    public ClassBean(String classNo, String className, int selectState) {
        this.classNo = classNo;
        this.className = className;
        this.selectState = selectState;
    }

    public String getClassName() {
        return className;
    }

    public String getClassNo() {
        return classNo;
    }

    public int getSelectState() {
        return selectState;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setClassNo(String classNo) {
        this.classNo = classNo;
    }

    public void setSelectState(int selectState) {
        this.selectState = selectState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.classNo);
        dest.writeString(this.className);
        dest.writeInt(this.selectState);
    }

    protected ClassBean(Parcel in) {
        this.classNo = in.readString();
        this.className = in.readString();
        this.selectState = in.readInt();
    }

    public static final Parcelable.Creator<ClassBean> CREATOR = new Parcelable.Creator<ClassBean>() {
        @Override
        public ClassBean createFromParcel(Parcel source) {
            return new ClassBean(source);
        }

        @Override
        public ClassBean[] newArray(int size) {
            return new ClassBean[size];
        }
    };
}
