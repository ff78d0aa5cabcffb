/*
 * Callbacks the presenter uses to drive the notice screen: list content, visibility of the list
 * and the empty placeholder, and the loading indicator.
 */
package com.misalia.pgmath.teacher.notice;

import com.misalia.pgmath.base.BaseView;
import com.misalia.pgmath.beans.TeacherNoticeBean;

import java.util.List;

public interface NoticeView extends BaseView {

    /**
     * Receives the whole list on each load; the activity replaces all rows with it.
     */
    void showMessages(List<TeacherNoticeBean.MessageListBean> messages);

    void showEmpty();

    void hideEmpty();

    void showList();

    void hideList();

    void showLoading();

    void hideLoading();
}
