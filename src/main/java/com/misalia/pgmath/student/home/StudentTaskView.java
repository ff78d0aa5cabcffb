/*
 * Screen operations StudentTaskPresenter calls on the home task screen: the list or empty state, a
 * message dialog and a loading indicator.
 */
package com.misalia.pgmath.student.home;

import com.misalia.pgmath.base.BaseView;
import com.misalia.pgmath.beans.MessageBean;
import com.misalia.pgmath.beans.TaskBean;

import java.util.List;

public interface StudentTaskView extends BaseView {
    void showTaskList(List<TaskBean.TaskListBean> list);

    void hideTaskList();

    void showMessage(MessageBean.Message message);

    void showLoading();

    void dismissLoading();

    void showEmptyView();

    void hideEmptyView();
}
