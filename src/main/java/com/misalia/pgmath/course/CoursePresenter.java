/*
 * Loads the course screen's data and resumes the last studied video. Each request reads the saved
 * cookie from SharedPreferences, calls the matching CourseProxy observable on the io scheduler and
 * handles the reply on the main thread. Both replies are routed by their loginFlag: 0 carries
 * data, while 1 and 2 show a message and send the user to login through LoadingUtils. The
 * presenter holds the Activity for toasts and navigation and uses the inherited view for display,
 * and it hands each subscription to addDisposable.
 */
package com.misalia.pgmath.course;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.framework.Constant;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.SpUtils;
import com.misalia.pgmath.framework.utils.LoadingUtils;
import com.misalia.pgmath.resource.ResourceActivity;
import com.misalia.pgmath.beans.CourseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Response;

/**
 * 此类是课程Presenter
 */

public class CoursePresenter extends BasePresenter<CourseView> {
    private Activity mActivity;

    private CourseProxy mCourseProxy;

    /**
     * Both collaborators are stored as given. The Activity is the context for SharedPreferences,
     * toasts, intents and the LoadingUtils calls.
     */
    public CoursePresenter(Activity activity,CourseProxy courseProxy) {
        super();
        this.mActivity = activity;
        this.mCourseProxy = courseProxy;
    }

    /**
     * 初始化课程，显示喇叭和课程列表
     */
    public void initialize() {
        //检查网络
        LoadingUtils.beforeRequest(mActivity);
        //读取SharedPreferences获取cookie
        String cookie = (String) SpUtils.get(mActivity, IntentKeys.spName, "cookie", "");

        // The dialog is shown before subscribing. The success consumer hides it after its switch
        // and the error consumer hides it on failure, so a loginFlag outside 0 to 2 still closes
        // it.
        view.showLoadDialog();
        //获取课程列表
        addDisposable(mCourseProxy.getCourse(cookie).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<CourseBean>>() {
                    @Override
                    public void accept(@NonNull Response<CourseBean> courseBeanResponse) throws Exception {
                        CourseBean courseBean = courseBeanResponse.body();
                        // loginFlag selects the outcome. For example, 2 shows the overtime
                        // message, calls toLogin and then reaches hideLoadDialog below. A value
                        // matching no case only hides the dialog.
                        switch (courseBean.getLoginFlag()) {
                            case 0:
                                List<CourseBean.ListBean> courseList = courseBean.getList();
                                // The list is passed to the view only when it has at least one
                                // entry; an empty or missing list leaves showCourseList uncalled.
                                if (courseList != null && !courseList.isEmpty()) {
                                    view.showCourseList(courseList);
                                }
                                // The count is shown whether or not a list arrived.
                                view.showHorn(courseBean.getCount());
                                break;
                            case 1:
                                Toast.makeText(mActivity, R.string.clash_str, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(mActivity);
                                break;
                            case 2:
                                Toast.makeText(mActivity, R.string.overtime_str, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(mActivity);
                                break;
                        }
                        view.hideLoadDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // A failed request only closes the dialog, and no message is shown.
                        view.hideLoadDialog();
                        return;
                    }
                }));
    }


    /**
     * 根据学习记录，获取视频相关信息，并跳转到视频页面继续学习
     */
    public void findVideoRecard() {
        //检查网络
        LoadingUtils.beforeRequest(mActivity);
        //读取SharedPreferences获取cookie
        String cookie = (String) SpUtils.get(mActivity, IntentKeys.spName, "cookie", "");
        // A network or parse failure is passed to the error consumer of this subscription and
        // ignored there.
        addDisposable(mCourseProxy.findVideoRecard(cookie).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<RecordBean>>() {
                    @Override
                    public void accept(@NonNull Response<RecordBean> recordBeanResponse) throws Exception {
                        RecordBean recordBean = recordBeanResponse.body();
                        // An empty body ends the handler before loginFlag is read.
                        if (recordBean == null) {
                            return;
                        }
                        switch (recordBean.getLoginFlag()) {
                            case 0:
                                if( recordBean != null ){
                                    // Without a record, or with a missing module or video id, the
                                    // user gets a short toast instead of navigation.
                                    if(recordBean.getRecard() != null ){
                                        //进入上次学习页面
                                        Integer cataLogId = recordBean.getRecard().getNoduleid();
                                        Integer videoId = recordBean.getRecard().getVideoid();
                                        if(cataLogId != null && videoId != null){
                                            // ResourceActivity receives the module id under the
                                            // extra key "noduleId" and the video id under
                                            // "videoId". For the sample record in RecordBean these
                                            // are 27 and 32.
                                            Intent resourceIntent = new Intent( mActivity, ResourceActivity.class);
                                            resourceIntent.putExtra("noduleId",cataLogId );
                                            resourceIntent.putExtra("videoId",videoId );
                                            mActivity.startActivity(resourceIntent);
                                        }else {
                                            Toast.makeText(mActivity,"您还没有学习记录",Toast.LENGTH_SHORT ).show();
                                        }
                                    }else{
                                        Toast.makeText(mActivity,"您还没有学习记录",Toast.LENGTH_SHORT ).show();
                                    }
                                }
                                break;
                            // Cases 1 and 2 differ only in the message shown before toLogin, and
                            // neither opens the video page.
                            case 1:
                                Toast.makeText(mActivity, R.string.clash_str, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(mActivity);
                                break;
                            case 2:
                                Toast.makeText(mActivity, R.string.overtime_str, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(mActivity);
                                break;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        return;
                    }
                })
        );
    }

}
