/*
 * Callback the video list adapter fires on a row tap, with the previous and tapped positions.
 */
package com.misalia.pgmath.video;

/**
 * 视频目录item的点击事件
 */

public interface OnItemClickLitener {
    void playItem(VideoListBean.NoduleBean.ListBean videoBean, int prePosition, int position);
}
