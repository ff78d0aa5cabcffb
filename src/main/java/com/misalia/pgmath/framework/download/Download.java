/*
 * Holds one download record and moves it between components as a Parcelable. The accessors with
 * different names are only aliases: every setter writes one shared field, so a write through one
 * name is seen by all of that field's getters. Some fields are set only through the full
 * constructor or a parcel. writeToParcel and the Parcel constructor have to list the fields in
 * exactly the same order. Nothing is checked on the way in, so any field may hold null, zero or a
 * value outside the states the class comment lists.
 */
package com.misalia.pgmath.framework.download;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video download, as stored in the DownVideo table and handed to DownloadService as the
 * "download" extra. Both database helpers and the screens of both generations use it, under
 * their own accessor names; the names that mean the same column read and write the same field:
 * <ul>
 * <li>videoId: getId / getVideoId / getKey (the key of the running transfer in HttpDownManager);
 * a task video is filed under its paper id (setPaperId).</li>
 * <li>videoType (1 course, 2 task): getType / getVideoType / getCategory.</li>
 * <li>videoName: getName / getVideoName / getFileName.</li>
 * <li>videoUrl (the online address): getUrl / getVideoUrl / getVideoPath.</li>
 * <li>localPath (the downloaded file): getLocalPath / getSavePath / setFilePath.</li>
 * <li>currentFileSize: getCurrentFileSize / getCurrentSize / getDownloadedSize /
 * getDownloadedLength / getReadSize / getReadLength.</li>
 * <li>totalFileSize: getTotalFileSize / getTotalSize / getTotalLength.</li>
 * <li>downState (0 downloading, 1 done, -1 none, -2 paused or failed): getDownState / getState /
 * getStatus.</li>
 * </ul>
 * saveDir is a directory to save into instead of the service's default one; date is the task
 * date, which no column stores. refreshed (isInit / isRefreshed / isUpdated) only marks a list
 * row that has already been redrawn once.
 */
public class Download implements Parcelable {
    private String videoId;
    private int videoType;
    private String userId;
    private String videoName;
    /**
     * cataLogId, unitId and cataLogName have getters only. They are set by the full constructor or
     * a parcel.
     */
    private int cataLogId;
    private int unitId;
    private String cataLogName;
    private String date;
    private String videoUrl;
    private String localPath;
    /**
     * No setter writes saveDir and the full constructor leaves it out, so it is non-null only when
     * a parcel carried a value.
     */
    private String saveDir;
    /**
     * progress is a separate field. Setting the sizes does not change it, so 50 of 100 bytes still
     * leaves the earlier progress in place until setProgress is called.
     */
    private int progress;
    private long currentFileSize;
    private long totalFileSize;
    private int downState;
    private boolean refreshed;

    /**
     * Every field starts at its Java default: null strings, 0 numbers, refreshed false. downState
     * 0 is the downloading value, so a new object reports downloading until a state is set.
     */
    public Download() {
    }

    /**
     * Leaves saveDir null and refreshed false.
     */
    public Download(String videoId, int videoType, String userId, String videoName, int cataLogId,
                    int unitId, String cataLogName, String date, String videoUrl, String localPath,
                    int progress, long currentFileSize, long totalFileSize, int downState) {
        this.videoId = videoId;
        this.videoType = videoType;
        this.userId = userId;
        this.videoName = videoName;
        this.cataLogId = cataLogId;
        this.unitId = unitId;
        this.cataLogName = cataLogName;
        this.date = date;
        this.videoUrl = videoUrl;
        this.localPath = localPath;
        this.progress = progress;
        this.currentFileSize = currentFileSize;
        this.totalFileSize = totalFileSize;
        this.downState = downState;
    }

    // video id

    public String getId() {
        return videoId;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getKey() {
        return videoId;
    }

    /**
     * Writes the same field that getId, getVideoId and getKey read, so after a call they return
     * the paper id.
     */
    public void setPaperId(String paperId) {
        this.videoId = paperId;
    }

    // video type

    public int getType() {
        return videoType;
    }

    public int getVideoType() {
        return videoType;
    }

    public int getCategory() {
        return videoType;
    }

    public void setType(int type) {
        this.videoType = type;
    }

    // user

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    // name

    public String getName() {
        return videoName;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getFileName() {
        return videoName;
    }

    public void setName(String name) {
        this.videoName = name;
    }

    // catalog

    public int getCataLogId() {
        return cataLogId;
    }

    public int getCatalogId() {
        return cataLogId;
    }

    public int getUnitId() {
        return unitId;
    }

    public String getCataLogName() {
        return cataLogName;
    }

    public String getCatalogName() {
        return cataLogName;
    }

    /**
     * date has no getter. After this setter it can leave the object only through writeToParcel.
     */
    public void setDate(String date) {
        this.date = date;
    }

    // addresses

    public String getUrl() {
        return videoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoPath() {
        return videoUrl;
    }

    public void setUrl(String url) {
        this.videoUrl = url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getSavePath() {
        return localPath;
    }

    public void setFilePath(String filePath) {
        this.localPath = filePath;
    }

    /**
     * Null unless the object was read from a parcel that carried a directory.
     */
    public String getSaveDir() {
        return saveDir;
    }

    // progress and sizes

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getCurrentFileSize() {
        return currentFileSize;
    }

    public long getCurrentSize() {
        return currentFileSize;
    }

    public long getDownloadedSize() {
        return currentFileSize;
    }

    public long getDownloadedLength() {
        return currentFileSize;
    }

    public long getReadSize() {
        return currentFileSize;
    }

    public long getReadLength() {
        return currentFileSize;
    }

    /**
     * All five size setters write currentFileSize, so the last one called wins.
     */
    public void setCurrentFileSize(long currentFileSize) {
        this.currentFileSize = currentFileSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentFileSize = currentSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.currentFileSize = downloadedSize;
    }

    public void setReadSize(long readSize) {
        this.currentFileSize = readSize;
    }

    public void setReadLength(long readLength) {
        this.currentFileSize = readLength;
    }

    public long getTotalFileSize() {
        return totalFileSize;
    }

    public long getTotalSize() {
        return totalFileSize;
    }

    public long getTotalLength() {
        return totalFileSize;
    }

    /**
     * The only setter for totalFileSize.
     */
    public void setTotalSize(long totalSize) {
        this.totalFileSize = totalSize;
    }

    // state

    public int getDownState() {
        return downState;
    }

    public int getState() {
        return downState;
    }

    public int getStatus() {
        return downState;
    }

    /**
     * setDownState, setState and setStatus all write downState.
     */
    public void setDownState(int downState) {
        this.downState = downState;
    }

    public void setState(int state) {
        this.downState = state;
    }

    public void setStatus(int status) {
        this.downState = status;
    }

    // list row redrawn once

    public boolean isInit() {
        return refreshed;
    }

    public boolean isRefreshed() {
        return refreshed;
    }

    public boolean isUpdated() {
        return refreshed;
    }

    /**
     * The three refreshed setters share the one field.
     */
    public void setInit(boolean init) {
        this.refreshed = init;
    }

    public void setRefreshed(boolean refreshed) {
        this.refreshed = refreshed;
    }

    public void setUpdated(boolean updated) {
        this.refreshed = updated;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the format. A field added here has to be read at the same point in
        // the Parcel constructor, or every later field is read at the wrong place.
        dest.writeString(this.videoId);
        dest.writeInt(this.videoType);
        dest.writeString(this.userId);
        dest.writeString(this.videoName);
        dest.writeInt(this.cataLogId);
        dest.writeInt(this.unitId);
        dest.writeString(this.cataLogName);
        dest.writeString(this.date);
        dest.writeString(this.videoUrl);
        dest.writeString(this.localPath);
        // Null strings are written as well, and Parcel.readString gives null back for them.
        dest.writeString(this.saveDir);
        dest.writeInt(this.progress);
        dest.writeLong(this.currentFileSize);
        dest.writeLong(this.totalFileSize);
        dest.writeInt(this.downState);
        // The boolean goes as one byte: 1 for true, 0 for false.
        dest.writeByte(this.refreshed ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in the same order as writeToParcel.
     */
    protected Download(Parcel in) {
        this.videoId = in.readString();
        this.videoType = in.readInt();
        this.userId = in.readString();
        this.videoName = in.readString();
        this.cataLogId = in.readInt();
        this.unitId = in.readInt();
        this.cataLogName = in.readString();
        this.date = in.readString();
        this.videoUrl = in.readString();
        this.localPath = in.readString();
        this.saveDir = in.readString();
        this.progress = in.readInt();
        this.currentFileSize = in.readLong();
        this.totalFileSize = in.readLong();
        this.downState = in.readInt();
        // Any nonzero byte is read back as true.
        this.refreshed = in.readByte() != 0;
    }

    /**
     * Android finds this field by its name, CREATOR, when it recreates a Download from a Parcel,
     * for example from the "download" extra.
     */
    public static final Parcelable.Creator<Download> CREATOR = new Parcelable.Creator<Download>() {
        @Override
        public Download createFromParcel(Parcel source) {
            return new Download(source);
        }

        @Override
        public Download[] newArray(int size) {
            return new Download[size];
        }
    };
}
