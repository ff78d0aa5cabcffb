/*
 * Loads the home screen's data for StudentTaskView from a TaskRepository, sending the session
 * cookie read from shared preferences. loadMessage fetches a pending message and shows it on the
 * main thread, then reports a page-view statistics event on an IO thread. loadTaskList fetches the
 * tasks and, depending on the server's login flag, shows either the list or the empty state, or
 * sends the user to login. Each subscription is registered through addDisposable. loadTaskList
 * closes the loading dialog on both success and error, while loadMessage closes it only on error.
 */
package com.misalia.pgmath.student.home;

import android.app.Activity;
import android.widget.Toast;

import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.R;
import com.misalia.pgmath.analytics.AnalyticsProxySource;
import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.beans.LoginBean;
import com.misalia.pgmath.beans.MessageBean;
import com.misalia.pgmath.beans.TaskBean;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.LoadingUtils;
import com.misalia.pgmath.framework.utils.SpUtils;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Response;

public class StudentTaskPresenter extends BasePresenter<StudentTaskView> {
    /**
     * Used to read preferences, show toasts and redirect to login.
     */
    private Activity activity;
    private TaskRepository repository;
    /**
     * Only the first loadTaskList shows the loading dialog. On the first call it is true, so the
     * dialog opens and the flag is set to false. Later reloads from onResume or visibility changes
     * then refresh without the dialog.
     */
    private boolean firstLoad = true;

    public StudentTaskPresenter(Activity activity, TaskRepository repository) {
        this.activity = activity;
        this.repository = repository;
    }

    public void loadMessage() {
        String cookie = (String) SpUtils.get(activity, IntentKeys.spName, "cookie","");
        addDisposable(repository.fetchMessage(cookie)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Response<MessageBean>>() {
                    @Override
                    public void accept(Response<MessageBean> messageBeanResponse) throws Exception {
                        MessageBean body = messageBeanResponse.body();
                        if (body.getMessage() != null) {
                            view.showMessage(body.getMessage());
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<Response<MessageBean>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Response<MessageBean> messageBeanResponse) throws Exception {
                        // Sends the logged-in user's school, grade, class, id, name and user type
                        // with fixed page labels, plus the cookie with its "JSESSIONID=" prefix
                        // removed.
                        LoginBean.UserInfoBean userInfoBean = HomeWorkApplication.getInstance().getLoginBean().getUserInfo();

                        return AnalyticsProxySource.getInstance().statisticsPage(IntentKeys.spName,
                                "9",
                                userInfoBean.getSchool(),
                                userInfoBean.getGrade(),
                                userInfoBean.getClassNo(),
                                userInfoBean.getUser_id(),
                                userInfoBean.getFirst_name(),
                                String.valueOf(userInfoBean.getUser_type()),
                                "学生端首页",
                                "2019年寒假练习",
                                "",
                                "",
                                "",
                                "/PeiGengAPP/task/task_list.action",
                                cookie.replace("JSESSIONID=",""));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    // Failures in the message fetch, in showing the message or in the statistics
                    // call all end here and only close the loading dialog.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoading();
                    }
                })
        );
    }

    public void loadTaskList() {
        LoadingUtils.beforeRequest(activity);
        String cookie = (String) SpUtils.get(activity, IntentKeys.spName, "cookie","");
        if (firstLoad) {
            view.showLoading();
            firstLoad = false;
        }
        addDisposable(repository.fetchTaskList(cookie)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<TaskBean>>() {
                    @Override
                    public void accept(Response<TaskBean> taskBeanResponse) throws Exception {
                        TaskBean body = taskBeanResponse.body();

                        // Flag 0 is a normal reply; flags 1 and 2 each show their own toast and go
                        // to login. Any other value changes nothing on screen, but the dialog is
                        // still closed below.
                        switch (body.getLoginFlag()){
                            case 0:
                                List<TaskBean.TaskListBean> task_list = body.getTask_list();

                                // Exactly one of the list and the empty view ends up visible: a
                                // non-empty list shows the rows, an empty one shows the
                                // placeholder.
                                if (!task_list.isEmpty()) {
                                    view.showTaskList(task_list);
                                    view.hideEmptyView();
                                } else {
                                    view.hideTaskList();
                                    view.showEmptyView();
                                }
                                break;
                            case 1:
                                Toast.makeText(activity,R.string.student_disabled,Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(activity);
                                break;
                            case 2:
                                Toast.makeText(activity,R.string.user_not_exit,Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(activity);
                                break;
                        }

                        // Runs after every flag branch so the dialog opened on the first load
                        // always closes.
                        view.dismissLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing errors, and exceptions thrown in the success
                        // consumer, only close the dialog and leave the current rows as they are.
                        view.dismissLoading();
                    }
                })
        );
    }
}
