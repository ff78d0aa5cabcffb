/*
 * Loads a class's homework list, shows it grouped by date, and then logs a page-view analytics
 * event. loadWorkList reads the saved cookie and shows the loading indicator. It then fetches on
 * an IO thread and handles the response on the main thread. The login flag decides whether the
 * view gets the list or the user is sent to login. The same response then drives an analytics
 * request on an IO thread, whose result is ignored. The view field and addDisposable come from
 * BasePresenter, so the view must be attached before loadWorkList is called.
 */
package com.misalia.pgmath.teacher.worklist;

import android.app.Activity;
import android.widget.Toast;

import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.analytics.AnalyticsProxySource;
import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.beans.LoginBean;
import com.misalia.pgmath.beans.WorkListBean;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.LoadingUtils;
import com.misalia.pgmath.framework.utils.SpUtils;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class WorkListPresenter extends BasePresenter<WorkListView> {

    /**
     * Used for preferences, toasts and login navigation, so it must stay usable while a request is
     * running.
     */
    private Activity activity;
    private WorkListModel workListModel;

    public WorkListPresenter(Activity activity, WorkListModel workListModel) {
        this.activity = activity;
        this.workListModel = workListModel;
    }

    /**
     * Runs the whole fetch-then-log chain once per call. Every call starts a new subscription and
     * hands it to addDisposable.
     */
    public void loadWorkList(String classNo) {
        LoadingUtils.beforeRequest(activity);
        // The cookie falls back to "" when none is stored. It is captured as final because both
        // the fetch and the later analytics step use it.
        final String cookie = (String) SpUtils.get(activity, IntentKeys.spName, "cookie", "");
        view.showLoading();
        // doOnNext runs on the main thread because of the observeOn before it, so it can touch the
        // view and show toasts. An exception thrown there goes to the error consumer below, which
        // hides the loading indicator.
        addDisposable(workListModel.fetchWorkList(classNo, cookie)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Response<WorkListBean>>() {
                    @Override
                    public void accept(Response<WorkListBean> response) throws Exception {
                        WorkListBean bean = response.body();
                        // Flag 0 shows the list. Flags 1 and 2 each show a different resource
                        // message and go to login. Any other value only hides the loading
                        // indicator.
                        switch (bean.getLoginFlag()){
                            case 0:
                                List<WorkListBean.HomeWorkBean> beans = bean.getHomeWorkList();
                                // Each server group becomes its own single-entry map, so the list
                                // keeps the server order. For example, two groups give two maps,
                                // each keyed by that group's date string with "-01" appended.
                                ArrayList<HashMap<String, ArrayList<WorkListBean.HomeWorkBean.HomeWork>>> items = new ArrayList();
                                for (int i = 0; i < beans.size(); i++) {
                                    HashMap map = new HashMap<>();
                                    WorkListBean.HomeWorkBean homeWorkBean = beans.get(i);
                                    String date = homeWorkBean.getDate() + "-01";
                                    map.put(date, homeWorkBean.getList());
                                    items.add(map);
                                }
                                view.showWorkList(items);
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
                        // Placed after the switch, so the loading indicator is hidden for every
                        // login flag, including the default case.
                        view.hideLoading();
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<Response<WorkListBean>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Response<WorkListBean> responseResponse) throws Exception {
                        // Reads the logged-in user from the application's stored login bean to
                        // fill the analytics fields.
                        LoginBean.UserInfoBean userInfo = HomeWorkApplication.getInstance().getLoginBean().getUserInfo();
                        //具体日志记录
                        return AnalyticsProxySource.getInstance().statisticsPage(IntentKeys.spName,
                                "9",
                                userInfo.getSchool(),//学校
                                userInfo.getGrade(),
                                userInfo.getClassNo(),//班级ID
                                userInfo.getUser_id(),//id
                                userInfo.getFirst_name(),
                                String.valueOf(userInfo.getUser_type()),//角色
                                "教师查看全部练习",
                                "2019年寒假练习",
                                "",
                                "",
                                "",
                                "/MathHomework/statistics/statistics_detail.action",
                                cookie.replace("JSESSIONID=", ""));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    // Catches failures from the fetch, from the list handling in doOnNext, and
                    // from the analytics request. Each of them leaves the loading indicator
                    // hidden.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideLoading();
                    }
                }));
    }

}
