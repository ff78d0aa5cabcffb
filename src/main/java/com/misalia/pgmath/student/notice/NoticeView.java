/*
 * Callbacks the presenter uses to drive the notice screen: the loading indicator, the empty
 * placeholder and the list visibility, and the messages to show.
 */
package com.misalia.pgmath.student.notice;

import com.misalia.pgmath.base.BaseView;
import com.misalia.pgmath.beans.NoticeBean;

import java.util.List;

public interface NoticeView extends BaseView {
    void showLoading();

    void hideLoading();

    void showEmpty();

    void hideEmpty();

    void showList();

    void hideList();

    void showNotices(List<NoticeBean.MessageListBean> messages);
}
