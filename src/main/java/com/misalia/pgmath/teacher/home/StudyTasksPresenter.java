/*
 * Drives the teacher home screen. It reads the session cookie from shared preferences, runs
 * requests through StudyTasksProxy on an IO thread and delivers results to the view on the main
 * thread. initialize loads the task list and handles login-state flags, showing the loading dialog
 * only on its first call. getMessage fetches a notice, may show it as a dialog, then chains a
 * page-statistics report. Both use the view and addDisposable supplied by BasePresenter.
 */
package com.misalia.pgmath.teacher.home;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.R;
import com.misalia.pgmath.analytics.AnalyticsProxySource;
import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.framework.Constant;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.SpUtils;
import com.misalia.pgmath.framework.utils.LoadingUtils;
import com.misalia.pgmath.framework.utils.DateUtils;
import com.misalia.pgmath.beans.LoginBean;
import com.misalia.pgmath.beans.TeacherMessageBean;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Response;

public class StudyTasksPresenter extends BasePresenter<StudyTasksView> {

    private Activity mActivity;

    private StudyTasksProxy mStudyTasksProxy;

    /**
     * Flipped to false on the first initialize, so later refreshes do not open the dialog again.
     */
    private boolean isFirstShow = true;

    public StudyTasksPresenter(Activity activity, StudyTasksProxy studyTasksProxy) {
        this.mActivity = activity;

        this.mStudyTasksProxy = studyTasksProxy;
    }

    public void initialize() {
        LoadingUtils.beforeRequest(mActivity);

        // Falls back to an empty string when no cookie is stored; the cast assumes the stored
        // value is a String.
        String cookie = (String) SpUtils.get(mActivity, IntentKeys.spName, "cookie", "");

        if (isFirstShow) {
            view.showLoadDialog();
            isFirstShow = false;
        }

        // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread) moves
        // the callbacks back, because they touch views and Toasts.
        addDisposable(mStudyTasksProxy.getStudtTaskList(cookie).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<StudyTaskBean>>() {
                    @Override
                    public void accept(@NonNull Response<StudyTaskBean> studyTaskBeanResponse) throws Exception {
                        StudyTaskBean studyTaskBean = studyTaskBeanResponse.body();
                        
                        // A flag other than 0, 1 or 2 matches no case, so nothing is shown, but
                        // the dialog is still hidden below.
                        switch (studyTaskBean.getLoginFlag()) {
                            
                            case 0://无异常
                                List<StudyTaskBean.StudyTaskItemBean> studyTaskItemList = studyTaskBean.getStudytasklist();
                                view.showStudyTaskList(studyTaskItemList);
                                break;
                            case 1://异地登录
                                Toast.makeText(mActivity, R.string.clash_str, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(mActivity);
                                break;
                            case 2://过期
                                Toast.makeText(mActivity, R.string.overtime_str, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(mActivity);
                                break;
                        }

                        // Runs after every flag, handled or not, so the dialog opened on the first
                        // call closes on any delivered response.
                        view.hideLoadDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Network or parse failures only close the dialog, and no message is
                        // shown.
                        view.hideLoadDialog();
                    }
                }));
    }

    /**
     * Unlike initialize, this never opens the loading dialog; it only hides it on error.
     */
    public void getMessage() {
        LoadingUtils.beforeRequest(mActivity);

        String cookie = (String) SpUtils.get(mActivity, IntentKeys.spName, "cookie", "");

        addDisposable(mStudyTasksProxy.getMessage(cookie).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Response<TeacherMessageBean>>() {
                    @Override
                    public void accept(@NonNull Response<TeacherMessageBean> messageBeanResponse) throws Exception {

                        TeacherMessageBean messageBean = messageBeanResponse.body();

                        // A non-zero result means there is a notice, shown only when both dates
                        // are non-empty. Its title is formatDate(start), a dash, formatDate(end)
                        // and the fixed report suffix, and the raw dates go along too.
                        if (messageBean.getResult() != 0) {
                            String startDate = messageBean.getStart_date();
                            String endDate = messageBean.getEnd_date();


                            if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                                view.showNoticeDialog(DateUtils.formatDate(startDate)+"-"+ DateUtils.formatDate(endDate)+"数据周报", startDate, endDate);
                            }
                        }

                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<Response<TeacherMessageBean>, ObservableSource<String>>() {
                    // The preceding observeOn(io) moves this step off the main thread. The
                    // analytics request runs for every notice response, whether or not a dialog
                    // was shown.
                    @Override
                    public ObservableSource<String> apply(@NonNull Response<TeacherMessageBean> cataLogBeanResponse) throws Exception {
                        // Needs a logged-in bean in HomeWorkApplication, whose user fields fill
                        // the statistics record.
                        LoginBean.UserInfoBean userInfo = HomeWorkApplication.getLoginBean().getUserInfo();
                        // The cookie has its JSESSIONID= text removed, e.g. JSESSIONID=abc123
                        // becomes abc123; the remaining arguments are fixed labels for this page.
                        return AnalyticsProxySource.getInstance().statisticsPage(IntentKeys.spName,"9",userInfo.getSchool(),userInfo.getGrade(),
                                userInfo.getClassNo(),userInfo.getUser_id(),userInfo.getFirst_name(),String.valueOf(userInfo.getUser_type()),"教师端首页","2018暑假作业","","","",
                                "/PeiGengAPP/statistics/statistics_list.action",cookie.replace("JSESSIONID=",""));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    // The analytics reply string is discarded.
                    @Override
                    public void accept(@NonNull String s) throws Exception {
                        //统计用
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Errors from either request arrive here, and a failed notice request
                        // skips the analytics call entirely.
                        view.hideLoadDialog();
                    }
                }));
    }

}
