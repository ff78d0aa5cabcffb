/*
 * Holds teacher statistics grouped by month: the outer bean carries the validity flag and the
 * month list, PaperBean one month, and HomeWork one day's paper. Only HomeWork travels between
 * screens, so it alone is Parcelable. Its writeToParcel and Parcel constructor must handle the
 * same four fields in the same order.
 */
package com.misalia.pgmath.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Teacher statistics for a date range: loginFlag 0 means the data is valid, and paper_list holds
 * one entry per month with that month's homework.
 */
public class GeneralBean {
    private int loginFlag;
    private List<PaperBean> paper_list;

    public int getLoginFlag() {
        return loginFlag;
    }

    public List<PaperBean> getPaper_list() {
        return paper_list;
    }

    /**
     * One month: date is the month ("yyyy-MM") and list its homework.
     */
    public static class PaperBean {
        private String date;
        /**
         * Declared as ArrayList, which is the type Bundle.putParcelableArrayList takes.
         */
        private ArrayList<HomeWork> list;

        public String getDate() {
            return date;
        }

        public ArrayList<HomeWork> getList() {
            return list;
        }

        /**
         * One homework day. Parcelable because each month's list is handed to its calendar page
         * in a Bundle.
         */
        public static class HomeWork implements Parcelable {
            private String paper_id;
            private String date;
            private String abbreviation;
            private int status;

            public HomeWork() {
            }

            public String getPaper_id() {
                return paper_id;
            }

            /**
             * paper_id is the only field with a setter; the rest are set only by the parser or the
             * Parcel constructor.
             */
            public void setPaper_id(String paper_id) {
                this.paper_id = paper_id;
            }

            public String getDate() {
                return date;
            }

            public String getAbbreviation() {
                return abbreviation;
            }

            public int getStatus() {
                return status;
            }

            @Override
            public int describeContents() {
                // Zero means the parcel carries no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Write order is paper_id, date, abbreviation, then status. The constructor below
                // reads in exactly this order, so a new field must be added at the same place in
                // both. A null string is written and read back as null.
                dest.writeString(this.paper_id);
                dest.writeString(this.date);
                dest.writeString(this.abbreviation);
                dest.writeInt(this.status);
            }

            /**
             * Reading out of order would shift values; for example, status would come from a
             * string slot.
             */
            protected HomeWork(Parcel in) {
                this.paper_id = in.readString();
                this.date = in.readString();
                this.abbreviation = in.readString();
                this.status = in.readInt();
            }

            /**
             * Android looks up this static field by name to rebuild HomeWork objects, including
             * arrays of them.
             */
            public static final Parcelable.Creator<HomeWork> CREATOR = new Parcelable.Creator<HomeWork>() {
                @Override
                public HomeWork createFromParcel(Parcel source) {
                    return new HomeWork(source);
                }

                @Override
                public HomeWork[] newArray(int size) {
                    return new HomeWork[size];
                }
            };
        }
    }
}
