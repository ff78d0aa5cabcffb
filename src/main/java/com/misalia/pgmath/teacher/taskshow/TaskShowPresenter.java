/*
 * Loads a date's task list for the task-show screen and hands it to the view. Both loaders read
 * the stored cookie, show the loader, run the request on the IO scheduler with results on the main
 * thread, and register the subscription through addDisposable. They differ only in which model
 * query they call. The login flag in the response picks between showing tasks and sending the user
 * to login, and the loader is hidden on every path.
 */
package com.misalia.pgmath.teacher.taskshow;

import android.app.Activity;
import android.widget.Toast;

import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.beans.TaskShowBean;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.LoadingUtils;
import com.misalia.pgmath.framework.utils.SpUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

import retrofit2.Response;

public class TaskShowPresenter extends BasePresenter<TaskShowView> {
  /**
   * Used as the context for toasts, preference reads and the login redirect.
   */
  private Activity activity;
  private TaskShowModel model;

  public TaskShowPresenter(Activity activity, TaskShowModel model) {
    this.activity = activity;
    this.model = model;
  }

  /**
   * 有班级情况下，按照班级和日期获取练习
   */
  public void loadTasksByClassAndDate(String classNo, String date) {
    LoadingUtils.beforeRequest(activity);
    // An absent cookie falls back to the empty string and is still sent.
    String cookie = (String) SpUtils.get(activity, IntentKeys.spName, "cookie", "");
    view.showLoading();
    addDisposable(
        model.fetchTasksByClassAndDate(classNo, date, cookie)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Response<TaskShowBean>>() {
              @Override
              public void accept(Response<TaskShowBean> response) throws Exception {
                TaskShowBean beanResponse = response.body();
                int loginFlag = beanResponse.getLoginFlag();
                // 0 shows the task list; 1 and 2 each toast a different message and go to login;
                // other values only hide the loader.
                switch (loginFlag) {
                  case 0://登录成功
                    List<TaskShowBean.TaskListBean> list = beanResponse.getTask_list();
                    // The list goes on to the adapter's setTasks, which needs it to be non-null.
                    view.showTasks(list);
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
                // Network failures and exceptions thrown inside the success consumer both end here
                // in RxJava 2, and the only reaction is hiding the loader.
                view.hideLoading();
              }

            })
    );
  }

  /**
   * 没有班级情况下，只查询日期获取练习
   */
  public void loadTasksByDate(String date) {
    // Same flow as loadTasksByClassAndDate, but the request carries only the date.
    LoadingUtils.beforeRequest(activity);
    String cookie = (String) SpUtils.get(activity, IntentKeys.spName, "cookie", "");
    view.showLoading();
    addDisposable(
        model.fetchTasksByDate(date, cookie)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Response<TaskShowBean>>() {
              @Override
              public void accept(Response<TaskShowBean> response) throws Exception {
                TaskShowBean beanResponse = response.body();
                int loginFlag = beanResponse.getLoginFlag();
                // Same flag handling as the class-and-date query.
                switch (loginFlag) {
                  case 0://登录成功
                    List<TaskShowBean.TaskListBean> list = beanResponse.getTask_list();
                    view.showTasks(list);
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
                view.hideLoading();
              }

            })
    );
  }
}
