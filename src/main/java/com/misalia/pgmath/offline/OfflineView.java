/*
 * Callbacks that drive an offline-download screen: showing or hiding the pause and delete buttons
 * and the downloading and finished sections, filling both lists, and showing disk space.
 */
package com.misalia.pgmath.offline;

import com.misalia.pgmath.base.BaseView;
import com.misalia.pgmath.beans.CourseDoneBean;
import com.misalia.pgmath.framework.download.Download;

import java.util.List;

public interface OfflineView extends BaseView {
    void showDeleteButton();

    void showDownloads(List<Download> downloads);

    void showPauseButton();

    void hideDoneLayout();

    void hideDownLayout();

    void showDoneCourses(List<CourseDoneBean> doneBeans);



    void showDownLayout();

    void showDiskInfo(String totalDisk,String freeDisk);

    void hideDeleteButton();

    void showDoneLayout();

    void hidePauseButton();

    void setDownloads(List<Download> downloads);
}
