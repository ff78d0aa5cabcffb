/*
 * Callbacks the presenter drives: one delivers the fetched group list, and the other two open and
 * close a loading indicator.
 */
package com.misalia.pgmath.teacher.newgivetask;

import com.misalia.pgmath.base.BaseView;
import com.misalia.pgmath.beans.TaskTestBean;

import java.util.List;

public interface GiveTaskView extends BaseView
{
    void showGroups(List<TaskTestBean.GroupListBean> groups);

    void showLoading();

    void hideLoading();
}
