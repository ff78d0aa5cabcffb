/*
 * Fetches task groups for the chosen filter and hands them to the view, switching the loading
 * indicator around each request. loadGroups reads the stored cookie, runs the model request on the
 * IO scheduler and handles the result on the Android main thread. There a login flag decides
 * between showing groups and sending the user to login. The subscription is registered through
 * addDisposable, and a view must already be attached because loadGroups calls view.showLoading
 * right away.
 */
package com.misalia.pgmath.teacher.newgivetask;

import android.app.Activity;
import android.widget.Toast;

import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.beans.TaskTestBean;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.LoadingUtils;
import com.misalia.pgmath.framework.utils.SpUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class GiveTaskPresenter extends BasePresenter<GiveTaskView>
{
    private GiveTaskModel api;
    private Activity activity;
    /**
     * Holds the latest successful result; each flag-0 response clears and refills it, so repeated
     * loads replace the data rather than append to it.
     */
    private List<TaskTestBean.GroupListBean> groups = new ArrayList<>();

    public GiveTaskPresenter(GiveTaskModel api, Activity activity)
    {
        this.api = api;
        this.activity = activity;
    }

    public void loadGroups(int type, String array, int difficult)
    {
        LoadingUtils.beforeRequest(activity);
        // The value stored under the key "cookie" falls back to the given default when absent and
        // is forwarded as the request's cookie header.
        final String cookie = (String) SpUtils.get(activity, IntentKeys.spName, "cookie", "");
        view.showLoading();
        addDisposable(api.requestGroups(type, array, difficult, cookie)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<TaskTestBean>>()
                {
                    @Override
                    public void accept(Response<TaskTestBean> response) throws
                            Exception
                    {
                        TaskTestBean taskTestBean = response.body();
                        int loginFlag = taskTestBean.getLoginFlag();
                        // Flag 0 shows the groups, while 1 and 2 each show their own toast and go
                        // to login; any other value updates nothing but still reaches hideLoading
                        // below.
                        switch (loginFlag)
                        {
                            case 0:
                                groups.clear();
                                groups.addAll(taskTestBean.getGroup_list());
                                view.showGroups(groups);
                                break;
                            case 1:
                                Toast.makeText(activity, 2131623971, Toast
                                        .LENGTH_LONG).show();
                                LoadingUtils.toLogin(activity);
                                break;
                            case 2:
                                Toast.makeText(activity, 2131624010, Toast
                                        .LENGTH_LONG).show();
                                LoadingUtils.toLogin(activity);
                                break;
                        }
                        view.hideLoading();
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {
                        // On a network or parsing error only the loading indicator closes; the
                        // list on screen keeps its previous contents.
                        view.hideLoading();
                    }
                }));
    }
}
