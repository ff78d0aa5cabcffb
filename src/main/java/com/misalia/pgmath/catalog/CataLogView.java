/*
 * Callbacks the presenter uses to push a chapter's nodules, progress counts and styled title to
 * the screen, and to end the loading state.
 */
package com.misalia.pgmath.catalog;

import com.misalia.pgmath.base.BaseView;
import com.misalia.pgmath.beans.CataLogBean;

import java.util.List;

public interface CataLogView extends BaseView {
    void showSchedule(int seenCount, int alencount);

    void showTitle(String name, int chapterid);

    void showChapters(List<CataLogBean.ChapterBean.NoduleListBean> noduleList);

    void hideLoading();
}
