/*
 * Keeps the homework choices and the current selection for the change screen. fetchHomeWorks posts
 * the difficulty and paper ids with the saved cookie through the repository, then stores and shows
 * the list or sends the user to login. selectHomeWork and selectNoHomeWork rewrite the select
 * flags across the stored list, redraw it and keep selectedHomeWork in step. confirmSelection
 * turns the selection into a CanendarBean, returns it through the view, then posts a click
 * statistic. Both selection methods walk homeWorks, so a successful fetch must come first.
 */
package com.misalia.pgmath.teacher.change;

import android.app.Activity;
import android.widget.Toast;

import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.analytics.AnalyticsProxySource;
import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.beans.CanendarBean;
import com.misalia.pgmath.beans.ChangeBean;
import com.misalia.pgmath.beans.LoginBean;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.LoadingUtils;
import com.misalia.pgmath.framework.utils.SpUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

import retrofit2.Response;

public class ChangePresenter extends BasePresenter<ChangeView> {

    private Activity activity;
    private ChangeRepository repository;
    /**
     * Set only by a fetch whose loginFlag is 0. Its last element is the no-practice entry, which
     * selectHomeWork never selects.
     */
    private List<ChangeBean.HomeWork> homeWorks;

    // 当前选中的练习
    private ChangeBean.HomeWork selectedHomeWork;

    public ChangePresenter(Activity activity, ChangeRepository repository) {
        this.activity = activity;
        this.repository = repository;
    }

    public void fetchHomeWorks(int difficulty, String paperIds) {
        LoadingUtils.beforeRequest(activity);
        String cookie = (String) SpUtils.get(activity, IntentKeys.spName, "cookie", "");
        view.showLoading();
        addDisposable(repository.updateHomeWork(difficulty, paperIds, cookie)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<ChangeBean>>() {
                    @Override
                    public void accept(Response<ChangeBean> r) throws Exception {
                        ChangeBean changeBean = r.body();
                        // For flag 0 the list is always shown, and an empty list first disables
                        // the confirm button. Flags 1 and 2 each show a different toast and call
                        // LoadingUtils.toLogin. Any other flag only dismisses the loading dialog.
                        switch (changeBean.getLoginFlag()){
                            case 0:
                                homeWorks = changeBean.getHomeWorkList();
                                if (homeWorks.isEmpty()) {
                                    view.showNoHomeWork(false);
                                }
                                view.showHomeWorks(homeWorks);
                                break;
                            case 1:
                                Toast.makeText(activity, 2131623971, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(activity);
                                break;
                            case 2:
                                Toast.makeText(activity, 2131624010, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(activity);
                                break;
                            default:break;
                        }
                        // The dialog is dismissed after the switch for every flag. The error
                        // handler also dismisses it and otherwise stays silent.
                        view.dismissLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoading();
                    }
                }));
    }

    public void selectHomeWork(ChangeBean.HomeWork homeWork) {
        // Only a non-last entry whose paper id equals the tapped one is selected; every other
        // entry is cleared. With [A, B, none], tapping B flags B, clears A and none, and makes
        // selectedHomeWork B. If two entries share a paper id, both are flagged and
        // selectedHomeWork ends on the later one.
        for (int i = 0; i < homeWorks.size(); i++) {
            ChangeBean.HomeWork tempHomeWork = homeWorks.get(i);
            if (i + 1 != homeWorks.size() && tempHomeWork.getPaper_id().equals(homeWork.getPaper_id())) {
                // 选中
                tempHomeWork.setSelect(true);
                selectedHomeWork = tempHomeWork;
            } else {
                // 取消选择
                tempHomeWork.setSelect(false);
            }
        }
        view.showHomeWorks(homeWorks);
    }

    public void selectNoHomeWork() {
        // Flags only the last entry, so [A, B, none] becomes false, false, true. selectedHomeWork
        // is cleared after the redraw, and confirmSelection reads that null as no practice.
        for (int i = 0; i < homeWorks.size(); i++) {
            if (i + 1 == homeWorks.size()) {
                // 选择无练习
                homeWorks.get(i).setSelect(true);
                continue;
            }

            homeWorks.get(i).setSelect(false);
        }
        view.showHomeWorks(homeWorks);
        selectedHomeWork = null;
    }

    public void confirmSelection() {
        CanendarBean canendarBean = new CanendarBean();
        int status = 0;

        // A null selection means nothing was tapped or no practice was chosen; it gives status 0
        // and an empty paper id. A chosen homework gives status 1 with its abbreviation and paper
        // id.
        if (selectedHomeWork == null) {
            // 无练习
            canendarBean.setKownlegeName("无练习");
            canendarBean.setPaperId("");
        } else {
            // 选中了练习
            canendarBean.setKownlegeName(selectedHomeWork.getAbbreviation());
            canendarBean.setPaperId(selectedHomeWork.getPaper_id());
            status = 1;
        }

        canendarBean.setStatus(status);

        // The result is delivered before the statistic is posted, so the screen finishes whatever
        // happens to the report. The report's result and error handlers are empty.
        view.finishWithResult(canendarBean);

        LoginBean.UserInfoBean userInfo = HomeWorkApplication.getLoginBean().getUserInfo();
        addDisposable(AnalyticsProxySource.getInstance().statisticsClick(IntentKeys.spName, "9",
                userInfo.getSchool(), userInfo.getGrade(), userInfo.getClassNo(), userInfo.getUser_id(), userInfo.getFirst_name(), String.valueOf(userInfo.getUser_type()),
                "教师更换练习", "2019年寒假练习", canendarBean.getPaperId(),"", "", "", "", "",
                "", "", "", "", "")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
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
