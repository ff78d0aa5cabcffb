/*
 * Drives the screen where classes and papers are picked before a task is published. loadData
 * fetches the class and paper lists for the task's group, puts every paper in the shown list and
 * hands both lists to the view. filterPapers then rebuilds the shown papers from the ticked
 * classes, and goToSelectDate checks the choice and forwards it inside the task bean. The three
 * methods share classList, paperList and the two selected lists, so loadData must succeed before
 * filterPapers runs, and filterPapers must run before goToSelectDate finds any chosen class.
 */
package com.misalia.pgmath.teacher.setproblem;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.beans.PublishTaskBean;
import com.misalia.pgmath.beans.SetProblemBean;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.LoadingUtils;
import com.misalia.pgmath.framework.utils.SpUtils;
import com.misalia.pgmath.teacher.selectdate.SelectDateActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class SetProblemPresenter extends BasePresenter<SetProblemView> {
  private String logTag = "SetProblemPresenter";
  private SetProblemModel model;
  private Activity activity;
  /**
   * Full lists from the last successful load; they stay null until the success branch of loadData
   * sets them, so filterPapers needs that load first.
   */
  private List<SetProblemBean.ClassListBean> classList;
  private List<SetProblemBean.PaperListBean> paperList;
  /**
   * Filled only by filterPapers from classes whose selectstate is set; goToSelectDate stops with a
   * toast while this is empty.
   */
  private List<SetProblemBean.ClassListBean> selectedClasses = new ArrayList<>();
  /**
   * The papers currently shown; each paper's own selectstate decides whether it is counted and
   * published.
   */
  private List<SetProblemBean.PaperListBean> selectedPapers = new ArrayList<>();
  /**
   * Kept from loadData so goToSelectDate can store the chosen papers and classes in the same bean
   * and forward it.
   */
  private PublishTaskBean publishTask;

  public SetProblemPresenter(Activity activity, SetProblemModel model) {
    this.activity = activity;
    this.model = model;
  }

  public void loadData(final PublishTaskBean publishTask) {
    this.publishTask = publishTask;
    LoadingUtils.beforeRequest(activity);
    // An absent cookie falls back to the empty string and is still sent as the header.
    String cookie = (String) SpUtils.get(activity, IntentKeys.spName, "cookie", "");
    view.showLoading();
    // The request runs on the IO scheduler and results arrive on the main thread, so the view and
    // toasts can be touched; addDisposable hands the subscription to the base presenter.
    addDisposable(
        model.fetchSetProblem(publishTask.getGroupId(), cookie)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Response<SetProblemBean>>() {
              @Override
              public void accept(Response<SetProblemBean> response) throws Exception {
                SetProblemBean data = response.body();
                int loginFlag = data.getLoginFlag();
                // Per the existing note, 0 means logged in; 1 and 2 each show a different message
                // and go to login; any other value only hides the loader.
                switch (loginFlag) {
                  case 0://登录成功
                    classList = data.getClass_list();
                    paperList = data.getPaper_list();
                    //筛选试题
                    if (SetProblemPresenter.this.publishTask.getTaskName().contains("高考真题")) {
                      for (SetProblemBean.PaperListBean bean : paperList) {
                        if (!bean.getPaper_name().contains("2020")) {
                          bean.setSelectstate(false);
                        }
                      }
                    }
                    //全选
                    selectedPapers.addAll(paperList);
                    view.showClasses(classList);
                    ArrayList<String> classNames = new ArrayList<>();
                    // The class-name list is empty because no class has been chosen yet.
                    view.showPapers(selectedPapers, classNames);
                    updateSelectedCount();
                    break;
                  case 1:
                    Toast.makeText(activity, 2131623971, Toast.LENGTH_LONG).show();
                    LoadingUtils.toLogin(activity);
                    break;
                  case 2:
                    Toast.makeText(activity, 2131624010, Toast.LENGTH_LONG).show();
                    LoadingUtils.toLogin(activity);
                    break;
                  default:
                    break;
                }
                view.hideLoading();
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                // In RxJava 2 an exception thrown inside the success consumer also ends here, and
                // in every failure case the only reaction is hiding the loader.
                view.hideLoading();
              }

            })
    );
  }

  /**
   * A paper stays shown only when none of its class names matches a ticked class. For example,
   * with class A ticked, a paper listing [A, B] is dropped and one listing [C] is kept. With no
   * class ticked, every paper stays.
   */
  public void filterPapers() {
    selectedClasses.clear();
    ArrayList<String> classNames = new ArrayList<>();
    for (int i = 0; i < classList.size(); i++) {
      SetProblemBean.ClassListBean bean = classList.get(i);
      if (bean.isSelectstate()) {//选中的班级
        selectedClasses.add(bean);
        classNames.add(bean.getClassName());
      }
    }
    selectedPapers.clear();
    for (int i = 0; i < paperList.size(); i++) {
      SetProblemBean.PaperListBean bean = paperList.get(i);
      boolean isabandoned = false;
      for (String className : bean.getClassName())
        if (classNames.contains(className)) isabandoned = true;
      if (!isabandoned) selectedPapers.add(bean);
    }
    // The count is refreshed before the view redraws, and the view gets the ticked class names
    // along with the papers.
    updateSelectedCount();
    view.showPapers(selectedPapers, classNames);
  }

  /**
   * Publishes only papers that are both shown and ticked. It needs at least one class ticked
   * through filterPapers and at least one ticked paper; otherwise a toast asks the user to select
   * a class or papers, and it returns.
   */
  public void goToSelectDate() {
    if (selectedClasses.isEmpty()) {
      Toast.makeText(activity, "请选择班级", Toast.LENGTH_SHORT).show();
      return;
    }
    List<SetProblemBean.PaperListBean> list = new ArrayList<>();
    for (int i = 0; i < selectedPapers.size(); i++) {
      SetProblemBean.PaperListBean bean = selectedPapers.get(i);
      if (bean.isSelectstate()) {
        list.add(bean);
        Log.e(logTag, bean.getPaper_name());
      }
    }
    if (list.isEmpty()) {
      Toast.makeText(activity, "请选择试题", Toast.LENGTH_SHORT).show();
      return;
    }
    publishTask.setPaperListBeanList(list);
    publishTask.setClassListBeanList(selectedClasses);
    Intent intent = new Intent(activity, SelectDateActivity.class);
    intent.putExtra("publishTaskBean", publishTask);
    activity.startActivity(intent);
  }

  /**
   * Counts ticked papers among those shown, not among all loaded ones. For example, five shown
   * with three ticked gives the text "3 sets of exercises selected".
   */
  public void updateSelectedCount() {
    int count = 0;
    for (int i = 0; i < selectedPapers.size(); i++) {
      SetProblemBean.PaperListBean bean = selectedPapers.get(i);
      if (bean.isSelectstate()) count = count + 1;
    }
    view.showSelectedCount("已选" + count + "套练习");
  }
}
