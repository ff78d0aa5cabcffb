/*
 * Callbacks the presenter drives: the list, the video to start, the loading dialog, the catalog
 * name, closing and opening player rows by position, the current position, and the download badge.
 */
package com.misalia.pgmath.video;

import com.misalia.pgmath.base.BaseView;

import java.util.List;

/**
 * 功能: 视频列表界面
 */

public interface VideoListView extends BaseView {

    void showVideoList(List<VideoListBean.NoduleBean.ListBean> videoList, int courseId, int cataLogId, String cataLogName);

    void initVideoView(VideoListBean.NoduleBean.ListBean videoBean);

    void showLoadDialog();

    void hideLoadDialog();

    void showCataLogName(String cataLogName);

    void updatePalyerClose(int position);

    void updatePalyerOpen(int position);

    void setPrePos(int position);

    void showDownNum(String downNum);

    void hideDownNum();

}
