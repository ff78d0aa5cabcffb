/*
 * Loads one class's overall data for an AllDataView and records the visit in analytics.
 * loadAllData reads the stored cookie, shows the loading dialog and fetches through the repository
 * on an IO thread. On the main thread the response's login flag decides whether the list is shown
 * or the user is sent back to login, and the dialog is hidden. The same response then triggers an
 * analytics request on an IO thread, and its result is ignored. Errors from either request end in
 * the error consumer, which hides the dialog.
 */
package com.misalia.pgmath.teacher.alldata;

import android.app.Activity;
import android.widget.Toast;

import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.R;
import com.misalia.pgmath.analytics.AnalyticsProxySource;
import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.beans.AllDataBean;
import com.misalia.pgmath.beans.LoginBean;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.LoadingUtils;
import com.misalia.pgmath.framework.utils.SpUtils;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import retrofit2.Response;

public class AllDataPresenter extends BasePresenter<AllDataView> {

    private Activity activity;
    private AllDataRepository repository;

    public AllDataPresenter(Activity activity, AllDataRepository repository){
        this.activity=activity;
        this.repository=repository;
    }

    public void loadAllData(String classNo) {
        LoadingUtils.beforeRequest(activity);
        // Empty string when no cookie is stored; the same value is sent as the request header and,
        // stripped of JSESSIONID=, as the analytics session id.
        String cookie = (String) SpUtils.get(activity, IntentKeys.spName, "cookie", "");
        view.showLoading();
        // The subscription is handed to the base presenter through addDisposable.
        addDisposable(
                repository
                        .fetchAllData(classNo,cookie)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Response<AllDataBean>>() {
                            @Override
                            public void accept(Response<AllDataBean> response) throws Exception {
                                AllDataBean allDataBean = response.body();
                                int loginFlag = allDataBean.getLoginFlag();
                                // Flag 0 shows the data list, while 1 and 2 each show their own
                                // session message and go to login. Any other flag shows nothing,
                                // and in every case the dialog is hidden after the switch.
                                switch (loginFlag) {
                                    case 0:
                                        List<AllDataBean.DateItem> list = allDataBean.getDataList();
                                        view.showDateList(list);
                                        break;
                                    case 1:
                                        Toast.makeText(activity, R.string.session_overdue1, Toast.LENGTH_LONG).show();
                                        LoadingUtils.toLogin(activity);
                                        break;
                                    case 2:
                                        Toast.makeText(activity, R.string.session_overdue2, Toast.LENGTH_LONG).show();
                                        LoadingUtils.toLogin(activity);
                                        break;
                                }
                                view.hideLoading();
                            }
                        })
                        .observeOn(io.reactivex.schedulers.Schedulers.io())
                        .flatMap(new Function<Response<AllDataBean>, ObservableSource<String>>() {
                            @Override
                            public ObservableSource<String> apply(Response<AllDataBean> response) throws Exception {
                                LoginBean.UserInfoBean bean = HomeWorkApplication.getInstance().getLoginBean().getUserInfo();
                                return AnalyticsProxySource.getInstance().statisticsPage(
                                        IntentKeys.spName, "9",
                                        bean.getSchool(), bean.getGrade(), bean.getClassNo(),
                                        bean.getUser_id(), bean.getFirst_name(), String.valueOf(bean.getUser_type()),
                                        "教师查看总体数据", "2019年寒假练习",
                                        "","","","/PeiGengAPP/statistics/statistics_alldata.action",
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
                                view.hideLoading();
                            }
                        }));
    }

}
