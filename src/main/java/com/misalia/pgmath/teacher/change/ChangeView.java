/*
 * Callbacks that ChangePresenter uses to drive the change screen: show the list, show or hide the
 * loading dialog, mark that no homework is available, and finish with the chosen CanendarBean.
 */
package com.misalia.pgmath.teacher.change;

import com.misalia.pgmath.beans.CanendarBean;
import com.misalia.pgmath.beans.ChangeBean;
import com.misalia.pgmath.base.BaseView;

import java.util.List;

public interface ChangeView extends BaseView {
    void showHomeWorks(List<ChangeBean.HomeWork> homeWorks);
    void showLoading();
    void dismissLoading();
    void showNoHomeWork(boolean isEnabled);
    void finishWithResult(CanendarBean canendarBean);
}
