/*
 * Contract the work statistics screen implements so that a caller can toggle loading, show a tip
 * message, set a completion-rate string and push each bucket of WorkStateBean.WorkBean entries,
 * one list per method.
 */
package com.misalia.pgmath.teacher.workstate;

import com.misalia.pgmath.base.BaseView;
import com.misalia.pgmath.beans.WorkStateBean;

import java.util.List;

/**
 * describe 作业统计页面的View接口
 */

public interface WorkStateView extends BaseView {
    void showEightyPercentList(List<WorkStateBean.WorkBean> dataList);

    void showLoading();

    void showTipDialog(String msg);

    void hideLoading();

    void showCompletedList(List<WorkStateBean.WorkBean> dataList);

    /**
     * The rate arrives as ready-made text, so the view does no arithmetic on it.
     */
    void showCompletionRate(String rate);

    void showUncompletedList(List<WorkStateBean.WorkBean> dataList);

    void showFiftyPercentList(List<WorkStateBean.WorkBean> dataList);


    void showBelowList(List<WorkStateBean.WorkBean> dataList);

    void showNoSeriousList(List<WorkStateBean.WorkBean> dataList);
}
