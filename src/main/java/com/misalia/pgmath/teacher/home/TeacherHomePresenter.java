/*
 * Drives the teacher home screen through two independent requests. Each reads the session cookie
 * from shared preferences and runs the network call on the io scheduler. showLoading fetches the
 * teacher message and shows a weekly report on the main thread when the reply carries both dates,
 * then switches back to io to send a page statistic whose reply is ignored. loadStudyTasks fetches
 * the task list and, depending on the login flag, either hands it to the view or sends the user to
 * login. Both register their subscriptions with addDisposable, and both call the view's detachView
 * on failure.
 */
package com.misalia.pgmath.teacher.home;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.R;
import com.misalia.pgmath.analytics.AnalyticsProxySource;
import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.beans.LoginBean;
import com.misalia.pgmath.beans.StudyTaskBean;
import com.misalia.pgmath.beans.TeacherMessageBean;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.DateUtils;
import com.misalia.pgmath.framework.utils.LoadingUtils;
import com.misalia.pgmath.framework.utils.SpUtils;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Response;

public class TeacherHomePresenter extends BasePresenter<TeacherHomeView> {
    private Activity activity;
    private TeacherHomeRepository repository;
    /**
     * Stays true until the first loadStudyTasks call, so only that call asks the view to show its
     * loading state; later reloads run without it.
     */
    private boolean firstLoad = true;

    public TeacherHomePresenter(Activity activity, TeacherHomeRepository repository) {
        this.activity = activity;
        this.repository = repository;
    }

    public void showLoading() {
        LoadingUtils.beforeRequest(activity);
        // Reads the stored cookie with an empty-string default. It is final because the statistic
        // step below captures it.
        final String cookie = (String) SpUtils.get(activity, IntentKeys
                .spName, "cookie", "");
        addDisposable(repository.fetchTeacherMessage(cookie)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Response<TeacherMessageBean>>() {
                    @Override
                    public void accept(Response<TeacherMessageBean> response) throws
                            Exception {
                        TeacherMessageBean bean = response.body();
                        int result = bean.getResult();
                        // The weekly report is shown only for a nonzero result with both start and
                        // end dates present; in every other case the chain simply continues.
                        if (result != 0) {
                            String startDate = bean.getStart_date();
                            String endDate = bean.getEnd_date();
                            if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                                // The title joins both dates as reformatted by
                                // DateUtils.formatDate, and the raw date strings are passed along
                                // with it.
                                view.showWeeklyReport(DateUtils.formatDate(startDate) + "-" + DateUtils.formatDate
                                        (endDate) + "数据周报", startDate, endDate);
                            }
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<Response<TeacherMessageBean>,
                        ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Response<TeacherMessageBean> response) throws Exception {
                        // Runs on io after the report step. The user details come from the login
                        // bean held by the application, which must already be set.
                        LoginBean.UserInfoBean userInfoBean = HomeWorkApplication.getInstance().getLoginBean().getUserInfo();
                        // The cookie is sent with its JSESSIONID= prefix removed, e.g.
                        // "JSESSIONID=abc" becomes "abc". The other arguments are fixed page
                        // labels and fields of the logged-in user.
                        return AnalyticsProxySource.getInstance()
                                .statisticsPage(IntentKeys.spName, "9", userInfoBean.getSchool(),
                                        userInfoBean.getGrade(),
                                        userInfoBean.getClassNo(), userInfoBean.getUser_id(),
                                        userInfoBean.getFirst_name(),
                                        String.valueOf(userInfoBean.getUser_type()),
                                        "教师端首页", "2019年寒假练习",
                                        "", "", "", "/PeiGengAPP/statistics/statistics_list" +
                                                ".action", cookie.replace("JSESSIONID=", ""));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    // The statistic's reply string is not used; the subscription exists only to
                    // make the chain run.
                    @Override
                    public void accept(String s) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error from either request, or from the body handling above, ends the
                        // chain here and calls the view's detachView.
                        view.detachView();
                    }
                }));
    }

    public void loadStudyTasks() {
        LoadingUtils.beforeRequest(activity);
        final String cookie = (String) SpUtils.get(activity, IntentKeys
                .spName, "cookie", "");
        if (firstLoad) {
            view.showLoading();
            firstLoad = false;
        }
        // Unlike showLoading, this chain switches to the main thread once and handles the whole
        // reply there.
        addDisposable(repository.fetchStudyTasks(cookie)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<StudyTaskBean>>() {
                    @Override
                    public void accept(Response<StudyTaskBean> studyTaskBeanResponse) throws
                            Exception {
                        StudyTaskBean bean = studyTaskBeanResponse.body();
                        int flag = bean.getLoginFlag();
                        // Flag 0 shows the list; flags 1 and 2 show different toasts before
                        // LoadingUtils.toLogin; any other value falls through to detachView alone.
                        switch (flag) {
                            case 0:
                                List<StudyTaskBean.CompetitionListBean> competitionList =
                                        bean.getCompetition_list();
                                view.showStudyTasks(competitionList);
                                break;
                            case 1:
                                Toast.makeText(activity, R.string.withoutLogin, Toast
                                        .LENGTH_LONG).show();
                                LoadingUtils.toLogin(activity);
                                break;
                            case 2:
                                Toast.makeText(activity, R.string.partialLogin, Toast
                                        .LENGTH_LONG).show();
                                LoadingUtils.toLogin(activity);
                                break;
                        }
                        // detachView runs after every reply that reaches this consumer, whatever
                        // the flag.
                        view.detachView();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.detachView();
                    }
                }));
    }

}
