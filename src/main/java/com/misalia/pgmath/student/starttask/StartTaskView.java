/*
 * Callbacks the presenter uses to update the task screen; StartTaskActivity implements them and
 * keeps the state they pass in.
 */
package com.misalia.pgmath.student.starttask;

import com.misalia.pgmath.base.BaseView;

public interface StartTaskView extends BaseView{
    void showLoading();

    void hideLoading();

    void setTitle(String title);

    void setDesc(String desc);

    void setStatus(int status);

    void setDuration(long videoDuration);

    /**
     * An empty offlineUrl means the online videoUrl is played.
     */
    void playVideo(String videoUrl, String offlineUrl, String name);

    void showNoVideo(boolean status);
}
