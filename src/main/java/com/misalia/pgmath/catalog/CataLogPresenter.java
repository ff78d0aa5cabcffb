/*
 * Loads one chapter's catalog and passes the result to a CataLogView. loadCatalog reads the saved
 * cookie, runs the model's request on the IO scheduler, handles the reply on the main thread, and
 * registers the subscription with addDisposable. The reply's loginFlag picks the branch: 0 shows
 * the chapter if it has nodules, while 1 and 2 show a message and send the user to login. Loading
 * is hidden after every reply and on any error.
 */
package com.misalia.pgmath.catalog;

import android.app.Activity;
import android.widget.Toast;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.beans.CataLogBean;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.LoadingUtils;
import com.misalia.pgmath.framework.utils.SpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

import retrofit2.Response;

public class CataLogPresenter extends BasePresenter<CataLogView>{

    private CataLogModel model;
    private Activity activity;


    public CataLogPresenter(Activity activity, CataLogModel model) {
        this.activity=activity;
        this.model=model;
    }

    public void loadCatalog(int chapterId) {
        LoadingUtils.beforeRequest(activity);
        // Reads the "cookie" entry from the IntentKeys.spName preferences. If none is saved the
        // value is an empty string, and that string is still sent.
        String cookie = (String) SpUtils.get(activity, IntentKeys.spName, "cookie", "");
         addDisposable( model.fetchCatalog(chapterId,cookie)
                 .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<CataLogBean>>() {
                    @Override
                    public void accept(Response<CataLogBean> response) throws Exception {
                        CataLogBean body = response.body();
                        // A flag other than 0, 1 or 2 matches no case, so the only visible effect
                        // is hideLoading.
                        switch (body.getLoginFlag()){
                            case 0:
                                List<CataLogBean.ChapterBean.NoduleListBean> nodule_list = body.getChapter().getNoduleList();
                                // An empty nodule list leaves the previously shown list, progress
                                // and title unchanged.
                                if (!nodule_list.isEmpty()){
                                    view.showChapters(nodule_list);
                                    view.showSchedule(body.getChapter().getSeenCount(),body.getChapter().getAllCount());
                                    // The chapter id is passed as the title's level argument, and
                                    // showTitle picks the first character's color from it.
                                    view.showTitle(body.getChapter().getName(),body.getChapter().getChapterid());
                                }
                                break;
                            case 1:
                                Toast.makeText(activity, R.string.course_catalog_AuthenticationFailure, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(activity);
                                break;
                            case 2:
                                Toast.makeText(activity, R.string.course_catalog_Servicenotfound, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(activity);
                                break;
                        }
                        view.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error the only effect is hiding the loading dialog. No message is
                        // shown.
                        view.hideLoading();
                    }
                }));
    }

}
