/*
 * Holder for one stored video download: a video id, a local file path and a state code. All three
 * are set only in the constructor and are read afterwards through getters.
 */
package com.misalia.pgmath.offline;

/**
 * One stored video download as the video list reads it: the video's id, the path of the local
 * file and the download state.
 */
public class DownVideoBean {
    private int videoId;
    private String localPath;
    private int state;

    public DownVideoBean(int videoId, String localPath, int state) {
        this.videoId = videoId;
        this.localPath = localPath;
        this.state = state;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getState() {
        return state;
    }
}
