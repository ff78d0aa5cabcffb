/*
 * Lists the calls a presenter makes to show or hide each list section and its contents, and to
 * swap the two bulk-action buttons. CourseVideoPresenter always pairs showing a list with showing
 * its layout, and hides the layout when the list is empty.
 */
package com.misalia.pgmath.offline;

import com.misalia.pgmath.base.BaseView;
import com.misalia.pgmath.framework.download.Download;
import com.misalia.pgmath.offline.course.CourseDoneBean;

import java.util.List;

/**
 * View contract of the older offline screens (OffLinePresenter, CourseVideoPresenter,
 * TaskVideoPresenter): the downloading, finished and catalogue sections, their delete-all and
 * pause-all buttons, and the disk info.
 */
public interface OffLineView extends BaseView {

    /**
     * Both values arrive already formatted; CourseVideoPresenter passes megabytes with a trailing
     * "M" and the free-space text as it gets it.
     */
    void showDiskInfo(String downLoadSize, String surplus);

    void showDownLayout();

    void hideDownLayout();

    void showDownList(List<Download> downloads);

    void ShowCompleteLayout();

    void hideCompleteLayout();

    void showCompleteList(List<CompleteBean> completeBeans);

    void showDoneLayout();

    void hideDoneLayout();

    void showDoneList(List<Download> downloads);

    /**
     * The course screen calls this in place of showDoneList and passes one entry per finished
     * catalogue.
     */
    void showCourseDoneList(List<CourseDoneBean> doneBeans);

    void showAllDel();

    void hideAllDel();

    void showAllPuase();

    void hideAllPuase();
}
