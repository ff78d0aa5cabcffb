/*
 * Holds one finished catalogue row of the offline course screen: its id, its name, and its total
 * size and count, which are already strings. CourseVideoPresenter gets lists of these from
 * DBHelper and uses the catalogue id to find and delete that catalogue's downloads.
 */
package com.misalia.pgmath.offline.course;

public class CourseDoneBean {

    private int cataLogId;
    private String cataLogName;
    private String totalSize;
    private String totalNum;

    public CourseDoneBean(int cataLogId, String cataLogName, String totalSize, String totalNum) {
        this.cataLogId = cataLogId;
        this.cataLogName = cataLogName;
        this.totalSize = totalSize;
        this.totalNum = totalNum;
    }

    /**
     * Leaves the id at 0 and all three strings null until the setters are called.
     */
    public CourseDoneBean() {
    }

    public int getCataLogId() {
        return cataLogId;
    }

    public void setCataLogId(int cataLogId) {
        this.cataLogId = cataLogId;
    }

    public String getCataLogName() {
        return cataLogName;
    }

    public void setCataLogName(String cataLogName) {
        this.cataLogName = cataLogName;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }
}
