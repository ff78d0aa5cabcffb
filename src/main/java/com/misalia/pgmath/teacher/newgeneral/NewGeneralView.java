/*
 * Screen contract for publishing: shows a month's tasks, refreshes one row, sets the summary text
 * and class list, and shows or hides loading.
 */
package com.misalia.pgmath.teacher.newgeneral;

import com.misalia.pgmath.base.BaseView;
import com.misalia.pgmath.beans.NewGeneralBean;
import com.misalia.pgmath.beans.SetProblemBean;

import java.util.List;

public interface NewGeneralView extends BaseView {
    void showTasks(List<NewGeneralBean> monthTasks);

    void refreshItem(int i);

    void showSelectedInfo(String s);

    void showClasses(List<SetProblemBean.ClassListBean> classListBeans);

    void showLoading();

    void hideLoading();
}
