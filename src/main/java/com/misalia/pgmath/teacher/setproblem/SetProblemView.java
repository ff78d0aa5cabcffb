/*
 * Callbacks the set-problem presenter drives: the loading indicator, the class list, the paper
 * list with the ticked class names (empty on first load) and ready-made count text.
 */
package com.misalia.pgmath.teacher.setproblem;

import com.misalia.pgmath.base.BaseView;
import com.misalia.pgmath.beans.SetProblemBean;

import java.util.List;

public interface SetProblemView extends BaseView {

  void showLoading();

  void hideLoading();

  void showClasses(List<SetProblemBean.ClassListBean> classList);

  void showPapers(List<SetProblemBean.PaperListBean> list, List<String> slist);

  void showSelectedCount(String count);
}
