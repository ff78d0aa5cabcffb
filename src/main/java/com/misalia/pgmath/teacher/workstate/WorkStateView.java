package com.misalia.pgmath.teacher.workstate;

import com.misalia.pgmath.base.BaseView;
import com.misalia.pgmath.beans.WorkStateBean;

import java.util.List;

/**
 * describe 作业统计页面的View接口
 */

public interface WorkStateView extends BaseView {
    void showWorkList(List<WorkStateBean.WorkBean> dataList);

    void showLoading();

    void showError(String msg);

    void hideLoading();

    void showFinishedList(List<WorkStateBean.WorkBean> dataList);

    void showMessage(String msg);

    void showUnfinishedList(List<WorkStateBean.WorkBean> dataList);

    void showOverdueList(List<WorkStateBean.WorkBean> dataList);


    void showSubmittedList(List<WorkStateBean.WorkBean> dataList);

    void showNotSubmittedList(List<WorkStateBean.WorkBean> dataList);
}
