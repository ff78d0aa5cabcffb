/*
 * Drives the teacher's view of one student's paper. Each public method reads the stored cookie,
 * shows loading and sends a request through WorkDetailModel on the io scheduler, then handles the
 * reply on the main thread. That handling branches on the server's login flag: 0 updates the view,
 * while 1 and 2 show a toast and return to login. After the UI step the stream moves back to io
 * and is flatMapped into an analytics call whose emissions are ignored. Every subscription goes
 * through addDisposable, and all UI calls go to the view attached through BasePresenter.
 */
package com.misalia.pgmath.teacher.workdetail;

import android.app.Activity;
import android.widget.Toast;

import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.R;
import com.misalia.pgmath.analytics.AnalyticsProxySource;
import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.beans.LoginBean;
import com.misalia.pgmath.beans.ResultBean;
import com.misalia.pgmath.beans.WorkDetailBean;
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

public class WorkDetailPresenter extends BasePresenter<WorkDetailView> {

    private Activity activity;
    private WorkDetailModel model;
    /**
     * Read once in the constructor, so the login bean must already hold a user here. Later
     * analytics events carry this user.
     */
    private final LoginBean.UserInfoBean userInfo;

    public WorkDetailPresenter(Activity activity, WorkDetailModel model) {
        this.activity = activity;
        this.model = model;
        userInfo = HomeWorkApplication.getInstance().getLoginBean().getUserInfo();
    }

    /**
     * student_name is used only in the type 1 tip; paper_id is both sent to the server and logged
     * to analytics.
     */
    public void sendReminder(String student_id, final String student_name, final int type, final String paper_id) {
        LoadingUtils.beforeRequest(activity);
        // Defaults to an empty value when no cookie was stored, and the request still goes out.
        String cookie = (String) SpUtils.get(activity, IntentKeys.spName, "cookie", "");
        view.showLoading();
        // doOnNext runs the UI handling on the main thread; observeOn(io) then moves the analytics
        // flatMap off it. Any error from the request or from either step ends in the error
        // consumer.
        addDisposable(model.sendReminder(student_id, type, paper_id, cookie)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Response<ResultBean>>() {
                    @Override
                    public void accept(Response<ResultBean> beanResponse) throws Exception {
                        ResultBean resultBean = beanResponse.body();
                        view.hideLoading();
                        // Flag 0 goes on to check result. Flags 1 and 2 both toast and go to
                        // login. Any other value does nothing, although loading is already hidden.
                        switch (resultBean.getLoginFlag()) {
                            case 0:
                                // When result is not 1, no tip or error is shown.
                                if (resultBean.getResult() == 1) {
                                    switch (type) {
                                        case 0:
                                            view.showTip("已鼓励完成练习的同学~\n您的每一次鼓励，\n都是对学生最好的激励！", type);
                                            break;
                                        case 1:
                                            view.showTip("已将“" + student_name + "”\n的练习打回重做，请您督促完成！", type);

                                            break;
                                    }


                                }
                                break;
                            case 1:
                                Toast.makeText(activity, R.string.error_if_logined_by_other_device, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(activity);
                                break;
                            case 2:
                                Toast.makeText(activity,R.string.error_if_not_type,Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(activity);
                                break;
                        }

                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<Response<ResultBean>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Response<ResultBean> beanResponse) throws Exception {
                        // The event id stays empty for a type other than 0 or 1.
                        String id = "";
                        switch (type) {
                            case 0:
                                id = "教师鼓励学生";
                                break;
                            case 1:
                                id = "教师打回练习";
                                break;
                        }
                        // Whatever this source emits is dropped by the empty success consumer
                        // below.
                        return AnalyticsProxySource.getInstance()
                                .statisticsClick(IntentKeys.spName, "9", userInfo.getSchool(), userInfo.getGrade(),
                                        userInfo.getClassNo(), userInfo.getUser_id(), userInfo.getFirst_name(),
                                        String.valueOf(userInfo.getUser_type()), id, "2019年寒假练习", paper_id, "", "",
                                        "", "", "", "", "", "", "", "");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    // A non-2xx reply has a null body, so the getLoginFlag call throws and control
                    // lands here. The user sees only the loading indicator go away.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideLoading();
                    }
                }));
    }


    /**
     * classNo and studentId go only to the request; paperId is also logged to analytics.
     */
    public void loadWorkDetail(String classNo, String studentId, final String paperId) {
        LoadingUtils.beforeRequest(activity);
        // Declared final because the analytics step below reuses it as a session id.
        final String cookie = (String) SpUtils.get(activity, IntentKeys.spName, "cookie", "");

        view.showLoading();
        addDisposable(model.loadWorkDetail(classNo, studentId, paperId, cookie)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Response<WorkDetailBean>>() {
                    @Override
                    public void accept(Response<WorkDetailBean> workDetailBeanResponse) throws Exception {
                        WorkDetailBean body = workDetailBeanResponse.body();
                        // Uses the same flag handling as sendReminder: 0 fills the view, 1 and 2
                        // toast and go to login.
                        switch (body.getLoginFlag()) {
                            case 0:
                                List<WorkDetailBean.QuestionBean> select_list = body.getSelect_list();
                                List<WorkDetailBean.QuestionBean> short_list = body.getShort_list();
                                List<WorkDetailBean.QuestionBean> mul_select_list = body.getMul_select_list();
                                // Each empty list triggers its placeholder, and the same list is
                                // still passed to its show method below, so the view receives both
                                // calls. A null list throws here and ends in the error consumer.
                                if (select_list.isEmpty()) {
                                    view.showNoSelectQuestions();
                                }
                                if (short_list.isEmpty()) {
                                    view.showNoShortQuestions();
                                }
                                if (mul_select_list.isEmpty()) {
                                    view.showNoMultiSelectQuestions();
                                }
                                // The same rate reaches the view twice: as text (for example, 85
                                // becomes "85") and as the int.
                                view.showCorrectRateText(String.valueOf(body.getCorrect_rate()));
                                view.showCorrectRate(body.getCorrect_rate());
                                // DateUtils turns the raw time cost into display text.
                                view.showTimeCost(DateUtils.formatTimeCost(body.getTime_cost()));
                                view.showSelectQuestions(select_list);
                                view.showMultiSelectQuestions(mul_select_list);
                                view.showShortQuestions(short_list);
                                break;
                            case 1:
                                Toast.makeText(activity, R.string.error_if_logined_by_other_device, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(activity);

                                break;
                            case 2:
                                Toast.makeText(activity,R.string.error_if_not_type,Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(activity);
                                break;
                        }


                        // Placed after the switch so loading is hidden for every flag, including
                        // unknown ones.
                        view.hideLoading();

                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<Response<WorkDetailBean>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Response<WorkDetailBean> workDetailBeanResponse) throws Exception {
                        // The cookie's JSESSIONID= prefix is stripped before logging; for example,
                        // "JSESSIONID=abc" is sent as "abc".
                        return AnalyticsProxySource.getInstance()
                                .statisticsPage(IntentKeys.spName, "9", userInfo.getSchool(), userInfo.getGrade(),
                                        userInfo.getClassNo(), userInfo.getUser_id(), userInfo.getFirst_name(),

                                        String.valueOf(userInfo.getUser_type()), "教师查看某天某人练习",
                                        "2019年寒假练习", paperId, "", "", "/PeiGengAPP/statistics/statistics_answer.action", cookie.replace("JSESSIONID=", ""));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    // Any failure only hides loading; nothing is shown to the user.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideLoading();
                    }
                }));


    }

}
