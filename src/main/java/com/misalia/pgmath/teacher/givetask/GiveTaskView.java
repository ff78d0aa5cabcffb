/*
 * Contract between the task setup screen and its presenter: the getters return current form values
 * as text, and the callbacks show classes, open the next screen with the built task, and dismiss
 * loading.
 */
package com.misalia.pgmath.teacher.givetask;

import com.misalia.pgmath.base.BaseView;
import com.misalia.pgmath.beans.ClassBean;
import com.misalia.pgmath.beans.GiveTaskBean;

import java.util.List;

public interface GiveTaskView extends BaseView {
    String getTaskName();
    String getStartTime();
    String getEndTime();
    String getDifficulty();

    void showClasses(List<ClassBean> classes);

    void openGeneral(GiveTaskBean giveTaskBean);

    void dismissLoading();
}
