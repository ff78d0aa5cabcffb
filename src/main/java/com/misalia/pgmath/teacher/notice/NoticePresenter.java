/*
 * Loads the teacher's notices into the view and then records a page-view statistic. loadNotices
 * reads the stored cookie, shows the loading dialog and requests notices on an I/O thread. It
 * handles the response on the main thread, switching the screen or sending the user to login. It
 * then switches back to I/O and posts the analytics call through flatMap. The subscription is
 * registered with addDisposable. The view must be attached before loadNotices, because the method
 * calls the view immediately.
 */
package com.misalia.pgmath.teacher.notice;

import android.app.Activity;
import android.widget.Toast;

import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.R;
import com.misalia.pgmath.analytics.AnalyticsProxySource;
import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.beans.LoginBean;
import com.misalia.pgmath.beans.TeacherNoticeBean;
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

public class NoticePresenter extends BasePresenter<NoticeView> {

    private Activity activity;

    private NoticeDataSource dataSource;

    public NoticePresenter(Activity activity, NoticeDataSource dataSource) {
        this.activity = activity;
        this.dataSource = dataSource;
    }

    public void loadNotices() {
        LoadingUtils.beforeRequest(activity);
        // Despite its name, this holds the saved cookie, or an empty string when none is stored.
        // It is sent as the cookie header, and later, with the "JSESSIONID=" prefix removed, as
        // the session value for statistics; for example "JSESSIONID=abc" becomes "abc".
        final String versionName = (String) SpUtils.get(activity, IntentKeys.spName, "cookie", "");
        view.showLoading();
        addDisposable(
                dataSource.requestNotices(versionName)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Response<TeacherNoticeBean>>() {
                            @Override
                            public void accept(Response<TeacherNoticeBean> teacherNoticeBeanResponse) throws Exception {
                                TeacherNoticeBean teacherNoticeBean = teacherNoticeBeanResponse.body();
                                // Retrofit returns a null body for a non-2xx response. The
                                // exception that follows goes to the error consumer, which hides
                                // the dialog. A flag other than 0, 1 or 2 matches no case and
                                // changes nothing on screen.
                                switch (teacherNoticeBean.getLoginFlag()) {
                                    case 0:
                                        List<TeacherNoticeBean.MessageListBean> messageList = teacherNoticeBean.getMessage_list();
                                        if (messageList.isEmpty()) {
                                            view.showEmpty();
                                            view.hideList();
                                        } else {
                                            view.hideEmpty();
                                            view.showList();
                                        }
                                        // Called even for an empty list, so rows from an earlier
                                        // load are cleared.
                                        view.showMessages(messageList);
                                        break;
                                    case 1:
                                        Toast.makeText(activity, R.string.login_other, Toast.LENGTH_LONG).show();
                                        LoadingUtils.toLogin(activity);
                                        break;
                                    case 2:
                                        Toast.makeText(activity, R.string.unexpected_access, Toast.LENGTH_LONG).show();
                                        LoadingUtils.toLogin(activity);
                                        break;
                                }
                                // Reached for every flag value, so the dialog closes whether the
                                // list loaded or the user is sent to login.
                                view.hideLoading();
                            }
                        })
                        .observeOn(Schedulers.io())
                        .flatMap(new Function<Response<TeacherNoticeBean>, ObservableSource<String>>() {
                            @Override
                            public ObservableSource<String> apply(Response<TeacherNoticeBean> teacherNoticeBeanResponse) throws Exception {
                                LoginBean.UserInfoBean userInfoBean = HomeWorkApplication.getInstance().getLoginBean().getUserInfo();
                                String userId = userInfoBean.getUser_id();
                                String studentName = userInfoBean.getFirst_name();
                                String schoolName = userInfoBean.getSchool();
                                String className = userInfoBean.getClassNo();
                                String classId = userInfoBean.getGrade();
                                return AnalyticsProxySource.getInstance().statisticsPage(IntentKeys.spName, "9", schoolName, classId, className, userId, studentName, String.valueOf(userInfoBean.getUser_type()), "教师查看消息中心", "2019年寒假练习", "", "", "", "/PeiGengAPP/statistics/statistics_teacher_message.action", versionName.replace("JSESSIONID=", ""));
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
                                view.hideLoading();
                            }
                        })
        );
    }
}
