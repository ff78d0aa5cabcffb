/*
 * Callbacks the video presenter uses to play a video, show the catalog name and refresh the list.
 * ResourceVideoPresenter calls only updateList, play and setCatalogName.
 */
package com.misalia.pgmath.resource;

import com.misalia.pgmath.base.BaseView;
import com.misalia.pgmath.beans.ResourceBean;

import java.util.List;

public interface ResourceView extends BaseView {

    void updateList(List<ResourceBean.NoduleBean.ListBean> videos);

    void play(ResourceBean.NoduleBean.ListBean.VideoBean video);

    void setCatalogName(String name);

    void initVideoView(ResourceBean.NoduleBean.ListBean.VideoBean video);

    void showCataLogName(String name);

    void showResourceList(List<ResourceBean.NoduleBean.ListBean> videos);


}
