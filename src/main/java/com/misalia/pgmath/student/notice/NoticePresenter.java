/*
 * Loads the student's notices and routes the result to a NoticeView. loadNotices reads the stored
 * cookie, shows loading, and fetches on an IO thread. On the main thread it branches on the
 * response's login flag: 0 fills the list or the empty state, while 1 and 2 show a message and
 * send the user to login. It then switches back to IO to report a page visit with the logged-in
 * user's details and ignores that call's result. On any error in the chain it hides loading and
 * logs the error.
 */
package com.misalia.pgmath.student.notice;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.analytics.AnalyticsProxySource;
import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.beans.LoginBean;
import com.misalia.pgmath.beans.NoticeBean;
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
    private NoticeRepository repository;
    private Activity activity;
    private String tag = "NoticePresenter";
    public NoticePresenter(Activity activity,NoticeRepository repository) {
        super();
        this.activity=activity;
        this.repository = repository;
    }

    /**
     * Requires attachView first, since every branch calls methods on view.
     */
    public void loadNotices() {
        //判断用户权限
        LoadingUtils.beforeRequest(activity);
        // The cookie defaults to an empty string when none is stored. The same value is sent with
        // the fetch and, trimmed, with the statistics call.
        final String cookie = (String) SpUtils.get(activity, IntentKeys.spName, "cookie","");
        view.showLoading();
        addDisposable(repository.fetchNotices(cookie)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Response<NoticeBean>>() {
                    @Override
                    public void accept(Response<NoticeBean> noticeBeanResponse) throws Exception {
                        // Runs on the main thread because of the observeOn above, so the view can
                        // be touched directly.
                        NoticeBean noticeBean = noticeBeanResponse.body();
                        int loginFlag = noticeBean.getLoginFlag();
                        switch (loginFlag){
                            case 0:
                                //正常请求
                                List<NoticeBean.MessageListBean> message_list = noticeBean.getMessage_list();
                                // Empty and list visibility are set as a pair before the messages
                                // are handed over, so in this branch exactly one of them shows.
                                if (message_list.isEmpty()){
                                    view.showEmpty();
                                    view.hideList();
                                }else{
                                    view.hideEmpty();
                                    view.showList();
                                }
                                view.showNotices(message_list);
                                break;
                            // Flags 1 and 2 differ only in the message shown. Both lead to the
                            // login screen.
                            case 1:
                                Toast.makeText(activity, 2131623971,Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(activity);
                                break;
                            case 2:
                                Toast.makeText(activity, 2131624010,Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(activity);
                                break;
                        }
                        // Reached for every flag, including values other than 0, 1 and 2, which
                        // change nothing else.
                        view.hideLoading();
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<Response<NoticeBean>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Response<NoticeBean> noticeBeanResponse) throws Exception {
                        // Reads the user from the application's stored login state, on the IO
                        // thread set just before this step.
                        LoginBean.UserInfoBean userInfoBean = HomeWorkApplication.getInstance().getLoginBean().getUserInfo();
                        // The cookie's JSESSIONID= prefix is stripped, so a cookie of
                        // JSESSIONID=abc is sent as abc.
                        return AnalyticsProxySource.getInstance().statisticsPage(
                                IntentKeys.spName,
                                "9",
                                userInfoBean.getSchool(),
                                userInfoBean.getGrade(),
                                userInfoBean.getClassNo(),
                                userInfoBean.getUser_id(),
                                userInfoBean.getFirst_name(),
                                String.valueOf(userInfoBean.getUser_type()),
                                "学生消息中心",
                                "2019年寒假练习",
                                "",
                                "",
                                "",
                                "/PeiGengAPP/statistics/statistics_student_message.action",
                                cookie.replace("JSESSIONID=", ""));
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
                        // Catches failures from the fetch, from the login-flag branch and from the
                        // statistics call. Hiding loading here covers a fetch that never reached
                        // doOnNext.
                        view.hideLoading();
                        Log.e(tag, String.valueOf(throwable.getMessage()), throwable);
                    }
                }));
    }
}
