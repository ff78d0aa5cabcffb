/*
 * Drives the student home screen. initialize loads the task list with the saved cookie, then shows
 * the list, shows the empty placeholder, or sends the user back to login, depending on a login
 * flag. getNotice loads the notice, shows it, then reports a page-view event to analytics. Network
 * work runs on io threads and view updates run on the main thread, and each subscription is
 * registered through addDisposable. The loading dialog is shown only on the first initialize call
 * and is closed when the task response or any error arrives.
 */
package com.misalia.pgmath.student.home;

import android.app.Activity;
import android.widget.Toast;

import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.R;
import com.misalia.pgmath.analytics.AnalyticsProxySource;
import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.framework.Constant;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.SpUtils;
import com.misalia.pgmath.framework.utils.LoadingUtils;
import com.misalia.pgmath.beans.LoginBean;
import com.misalia.pgmath.beans.MessageBean;
import com.misalia.pgmath.beans.TaskBean;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Response;

public class StudyTaskPresenter extends BasePresenter<StudyTaskView> {

    private StudyTasksProxy mStudyTasksProxy;
    private Activity mActivity;

    /**
     * True until the first initialize call, so later refreshes reload silently without the loading
     * dialog.
     */
    private boolean isFirstShow = true;

    public StudyTaskPresenter(Activity activity, StudyTasksProxy studyTasksProxy) {
        mActivity = activity;
        mStudyTasksProxy = studyTasksProxy;
    }

    public void initialize() {
        LoadingUtils.beforeRequest(mActivity);
        // Reads the saved session cookie, defaulting to an empty string when none is stored; the
        // value is sent as-is.
        String cookie = (String) SpUtils.get(mActivity, IntentKeys.spName, "cookie", "");
        if (isFirstShow) {
            //只有在第一次显示的时候才会有弹窗
            view.showLoadDialog();
            isFirstShow = false;
        }
        // The request runs on an io thread and the result is delivered on the main thread, because
        // the view and Toast must be touched there.
        addDisposable(mStudyTasksProxy.getTaskList(cookie)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<TaskBean>>() {
                    @Override
                    public void accept(@NonNull Response<TaskBean> taskBeanResponse) throws Exception {
                        TaskBean taskBean = taskBeanResponse.body();
                        // The login flag decides the outcome: 0 shows data, 1 and 2 show a message
                        // and go to login, and any other value only closes the dialog.
                        switch (taskBean.getLoginFlag()) {
                            //正常状态
                            case 0:
                                List<TaskBean.TaskListBean> taskList = taskBean.getTask_list();
                                // Both widgets are toggled every time, so a refresh that moves
                                // from a filled list to an empty one, or back, leaves only one of
                                // them visible.
                                if (!taskList.isEmpty()) {
                                    //任务列表不为空，显示
                                    view.showTaskList(taskList);
                                    view.hideEmpty();
                                } else {
                                    //任务为空，显示任务为空控件
                                    view.hideTaskList();
                                    view.showEmpty();
                                }
                                break;
                            //重复登录状态
                            case 1:
                                Toast.makeText(mActivity, R.string.clash_str, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(mActivity);
                                break;
                            //登录失效状态
                            case 2:
                                Toast.makeText(mActivity, R.string.overtime_str, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(mActivity);
                                break;
                            default:
                                break;
                        }
                        // Runs after every flag branch, including the login redirects, so the
                        // dialog from the first load is always dismissed on success.
                        view.hideLoadDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // On a network or parsing failure only the dialog is closed; the previous
                        // list or empty state stays as it was.
                        view.hideLoadDialog();
                    }
                }));
    }

    /**
     * Unlike initialize, this neither shows the loading dialog nor calls
     * LoadingUtils.beforeRequest.
     */
    public void getNotice() {
        String cookie = (String) SpUtils.get(mActivity, IntentKeys.spName, "cookie", "");

        addDisposable(mStudyTasksProxy.getNotice(cookie)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Response<MessageBean>>() {
                    @Override
                    public void accept(@NonNull Response<MessageBean> messageBeanResponse) throws Exception {
                        MessageBean messageBean = messageBeanResponse.body();
                        if (messageBean.getMessage() != null) {
                            view.showNotice(messageBean.getMessage());
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<Response<MessageBean>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull Response<MessageBean> messageBeanResponse) throws Exception {
                        // Needs the logged-in user cached in the application; its user info
                        // supplies the school, grade, class, id, name and type fields of the
                        // event.
                        LoginBean loginBean = HomeWorkApplication.getLoginBean();
                        LoginBean.UserInfoBean userInfoBean = loginBean.getUserInfo();
                        // The cookie is sent with every "JSESSIONID=" substring removed, so for
                        // "JSESSIONID=abc" only "abc" is passed.
                        return AnalyticsProxySource.getInstance().statisticsPage(IntentKeys.spName, "9",
                                userInfoBean.getSchool(), userInfoBean.getGrade(), userInfoBean.getClassNo(),
                                userInfoBean.getUser_id(), userInfoBean.getFirst_name(), String.valueOf(userInfoBean.getUser_type()),
                                "学生端首页", "2018暑假作业", "", "", "", "/PeiGengAPP/task/task_list.action"
                                , cookie.replace("JSESSIONID=", ""));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {

                    // The analytics result is ignored.
                    @Override
                    public void accept(@NonNull String s) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // A failure in the notice fetch, the view update or the analytics call
                        // ends here and only closes the dialog.
                        view.hideLoadDialog();
                    }
                }));

    }
}
