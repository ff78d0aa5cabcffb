/*
 * Plain value holder for one catalog entry's id, name and two totals, with an all-fields
 * constructor, getters and setters; it implements no serialization interface.
 */
package com.misalia.pgmath.beans;

public class CourseDoneBean {
    private int cataLogId;
    private String cataLogName;
    /**
     * totalSize and totalNum are kept as Strings, so any arithmetic needs parsing first, and both
     * are null after the no-arg constructor.
     */
    private String totalSize;
    private String totalNum;

    public CourseDoneBean() {
    }

    public CourseDoneBean(int cataLogId, String cataLogName, String totalSize, String totalNum) {
        this.cataLogId = cataLogId;
        this.cataLogName = cataLogName;
        this.totalSize = totalSize;
        this.totalNum = totalNum;
    }

    public int getCataLogId() {
        return cataLogId;
    }

    public String getCataLogName() {
        return cataLogName;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public void setCataLogId(int cataLogId) {
        this.cataLogId = cataLogId;
    }

    public void setCataLogName(String cataLogName) {
        this.cataLogName = cataLogName;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }
}
