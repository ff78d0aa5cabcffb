/*
 * Callbacks the presenter uses to toggle the loading dialog and to show the class's data list.
 */
package com.misalia.pgmath.teacher.alldata;

import com.misalia.pgmath.base.BaseView;
import com.misalia.pgmath.beans.AllDataBean;

import java.util.List;

public interface AllDataView extends BaseView {

    void hideLoading();

    void showLoading();

    void showDateList(List<AllDataBean.DateItem> dateList);
}
