/*
 * Sends a page-view statistics record for the practice overview screen, filled from the logged-in
 * user's details and the stored session cookie.
 */
package com.misalia.pgmath.student.calendar;

import android.app.Activity;

import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.analytics.AnalyticsProxySource;
import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.beans.LoginBean;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.LoadingUtils;
import com.misalia.pgmath.framework.utils.SpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CalendarActivityPresenter extends BasePresenter<CalendarActivityView> {

    private Activity activity;

    public CalendarActivityPresenter(Activity activity, CalendarDataSource dataSource) {
        this.activity = activity;


    }

    public void reportPageView() {
        LoadingUtils.beforeRequest(activity);
        // The stored cookie defaults to an empty string, and its JSESSIONID= prefix is stripped
        // before sending, so only the session value goes out.
        String cookie = (String) SpUtils.get(activity, IntentKeys.spName, "cookie", "");
        // Requires a login bean with user info to be present, and this is read again on each
        // resume.
        LoginBean.UserInfoBean data = HomeWorkApplication.getLoginBean().getUserInfo();
        // The request runs on the IO scheduler and delivers on the main thread; the subscription
        // is registered through addDisposable with the presenter's others.
        addDisposable(AnalyticsProxySource.getInstance().statisticsPage(IntentKeys.spName, "9", data.getSchool(), data.getGrade(), data.getClassNo(),
                data.getUser_id(), data.getFirst_name(), String.valueOf(data.getUser_type()), "学生练习总览页",
                "2019年寒假练习", "", "", "", "/PeiGengAPP/task/task_calendar.action", cookie.replace("JSESSIONID=", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    // Both the result and any error are ignored, so a failed report changes
                    // nothing on screen.
                    @Override
                    public void accept(String s) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }
}
