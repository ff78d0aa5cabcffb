/*
 * Runs the overview screen's network work and turns the responses into view calls. loadStatistics
 * fetches the paper list, groups homeworks by month and passes them to showHomeWorks. publishTask
 * sends the selected paper ids, dates and class numbers, and closes the task screens on success.
 * Both methods read the cookie from shared preferences, show the loading dialog through showEmpty,
 * and handle the response on the main thread. They then log an analytics event on an io thread,
 * and any failure hides the dialog.
 */
package com.misalia.pgmath.teacher.general;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.R;
import com.misalia.pgmath.analytics.AnalyticsProxySource;
import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.beans.GeneralBean;
import com.misalia.pgmath.beans.GiveTaskBean;
import com.misalia.pgmath.beans.LoginBean;
import com.misalia.pgmath.beans.ResultBean;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.LoadingUtils;
import com.misalia.pgmath.framework.utils.SpUtils;
import com.misalia.pgmath.teacher.givetask.GiveTaskActivity;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class GeneralPresenter extends BasePresenter<GeneralView> {
    private GeneralDataSource dataSource;
    private Activity activity;
    /**
     * Read once at construction from the application's login data, so a logged-in user must exist
     * when the presenter is created.
     */
    private final LoginBean.UserInfoBean userInfo;

    public GeneralPresenter(Activity activity, GeneralDataSource dataSource) {
        this.activity = activity;
        this.dataSource = dataSource;
        userInfo = HomeWorkApplication.getInstance().getLoginBean().getUserInfo();
    }

    /**
     * 加载作业统计情况
     *
     * @param giveTaskBean
     */
    public void loadStatistics(GiveTaskBean giveTaskBean) {
        LoadingUtils.beforeRequest(activity);
        // Falls back to an empty string when no cookie has been stored.
        String cookie = (String) SpUtils.get(activity, IntentKeys.spName, "cookie", "");
        view.showEmpty();
        Disposable disposable = dataSource.fetchStatistics(giveTaskBean.getStartDate(), giveTaskBean.getEndDate(), giveTaskBean.getDifficulty(), cookie)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Response<GeneralBean>>() {
                    @Override
                    public void accept(Response<GeneralBean> generalBeanResponse) throws Exception {
                        GeneralBean generalBean = generalBeanResponse.body();
                        // Flag 0 handles the data, and flags 1 and 2 show a login message and go
                        // to login. Any other value only reaches hideLoading below.
                        switch (generalBean.getLoginFlag()) {
                            case 0:
                                List<GeneralBean.PaperBean> paperBeans = generalBean.getPaper_list();
                                List<HashMap<String, ArrayList<GeneralBean.PaperBean.HomeWork>>> monthBeans = new ArrayList<>();
                                String paperIds = "";
                                for (int i = 0; i < paperBeans.size(); i++) {
                                    HashMap<String, ArrayList<GeneralBean.PaperBean.HomeWork>> homeWorkMap = new HashMap<>();
                                    GeneralBean.PaperBean paper = paperBeans.get(i);
                                    ArrayList<GeneralBean.PaperBean.HomeWork> lists = paper.getList();
                                    // Each month becomes its own one-entry map keyed by the paper
                                    // date plus "-01". This is the month key that
                                    // CalendarPresenter and GeneralActivity later split on dashes.
                                    homeWorkMap.put(paper.getDate() + "-01", lists);
                                    monthBeans.add(homeWorkMap);
                                    for (int j = 0; j < lists.size(); j++) {
                                        GeneralBean.PaperBean.HomeWork homeWork = lists.get(j);
                                        String paper_id = homeWork.getPaper_id();
                                        // Empty ids are skipped, so paperIds lists only present
                                        // ids, each followed by a comma.
                                        if (!TextUtils.isEmpty(paper_id))
                                            paperIds += paper_id + ",";
                                    }
                                }
                                view.showHomeWorks(monthBeans, paperIds, giveTaskBean.getDifficulty());
                                break;
                            case 1:
                                Toast.makeText(activity, R.string.toast_error_login, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(activity);
                                break;
                            case 2:
                                Toast.makeText(activity, R.string.toast_no_login, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(activity);
                                break;
                        }
                        // Runs after the switch for every login flag, so the dialog opened by
                        // showEmpty closes once a response has been handled.
                        view.hideLoading();
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<Response<GeneralBean>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Response<GeneralBean> response) throws Exception {
                        return AnalyticsProxySource.getInstance().statisticsPage(IntentKeys.spName, "9", userInfo.getSchool(), userInfo.getGrade(), userInfo.getClassNo(), userInfo.getUser_id(), userInfo.getFirst_name(), String.valueOf(userInfo.getUser_type()), "练习总览页", "2019年寒假练习", "", "", "", "/PeiGengAPP/statistics/statistics_tohomework.action", cookie.replace("JSESSIONID=", ""));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    // Reached when the request, the handler above or the analytics call fails.
                    // Only the dialog is closed; no message is shown.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideLoading();
                    }
                });

        addDisposable(disposable);
    }

    /**
     * paperIds and showDates arrive from GeneralActivity.toPublish as parallel comma-terminated
     * lists. paperIds is final because the analytics step below captures it.
     */
    public void publishTask(GiveTaskBean giveTaskBean, final String paperIds, String showDates) {
        LoadingUtils.beforeRequest(activity);
        String cookie = (String) SpUtils.get(activity, IntentKeys.spName, "cookie", "");
        String classNos = "";
        // Class numbers are joined with a trailing comma, the same form used for the paper ids and
        // dates.
        for (String classNo : giveTaskBean.getClassNoList()) {
            classNos += classNo + ",";
        }
        view.showEmpty();
        Disposable disposable = dataSource.submitTask(classNos, paperIds, showDates, giveTaskBean.getDifficulty(), giveTaskBean.getTaskName(), cookie)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Response<ResultBean>>() {
                    @Override
                    public void accept(Response<ResultBean> resultBeanResponse) throws Exception {
                        ResultBean resultBean = resultBeanResponse.body();
                        switch (resultBean.getLoginFlag()) {
                            case 0:
                                int result = resultBean.getResult();
                                // Only a result of 1 closes both this screen and the task-setup
                                // screen. Any other result leaves the user here with the dialog
                                // closed.
                                if (result == 1) {
                                    activity.finish();
                                    GiveTaskActivity.instance.finish();
                                }
                                break;
                            case 1:
                                Toast.makeText(activity, R.string.toast_error_login, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(activity);
                                break;
                            case 2:
                                Toast.makeText(activity, R.string.toast_no_login, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(activity);
                                break;
                        }
                        view.hideLoading();
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<Response<ResultBean>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Response<ResultBean> response) throws Exception {
                        return AnalyticsProxySource.getInstance().statisticsClick(IntentKeys.spName, "9", userInfo.getSchool(), userInfo.getGrade(), userInfo.getClassNo(), userInfo.getUser_id(), userInfo.getFirst_name(), String.valueOf(userInfo.getUser_type()), "教师发布练习", "2019年寒假练习", paperIds, "", "", "", "", "", "", "", "", "", "");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure of the submit request, the handler or the analytics call
                        // only closes the dialog.
                        view.hideLoading();
                    }
                });
        addDisposable(disposable);
    }
}
