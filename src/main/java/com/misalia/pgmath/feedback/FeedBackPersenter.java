/*
 * Submits user feedback. It checks connectivity, turns the chosen photo paths into files and
 * requires a non-empty description. It then sends the description, contact fields, device model
 * and OS release with the saved cookie through FeedBackProxy. The reply is handled on the main
 * thread: a successful submission deletes the local photo files and closes the Activity, while
 * session problems lead to login. The inherited view supplies the form values and the loading
 * indicator.
 */
package com.misalia.pgmath.feedback;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.framework.Constant;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.NetworkUtils;
import com.misalia.pgmath.framework.utils.SpUtils;
import com.misalia.pgmath.framework.utils.LoadingUtils;
import com.misalia.pgmath.beans.FeedBackBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 此类是反馈Presenter
 *
 */

public class FeedBackPersenter extends BasePresenter<FeedBackView> {
    private Activity mActivity;
    private FeedBackProxy mFeedBackProxy;
    private String TAG = "FeedBackPersenter";
    public FeedBackPersenter(Activity activity ,FeedBackProxy feedBackProxy) {
        super();
        this.mActivity = activity;
        this.mFeedBackProxy = feedBackProxy;
    }


    /**
     * 提交反馈意见，可附带多张图片
     * @param mPhotoList
     */
    public void subPropose(ArrayList<String> mPhotoList) {

        // Without a network only a long toast is shown, and the loading indicator is not started.
        if (!NetworkUtils.isNetworkAvailable(mActivity)) {
            Toast.makeText(mActivity, mActivity.getString(R.string.nonet_warning), Toast.LENGTH_LONG).show();
        } else {
            // Loading starts before the description check, so the empty-description branch must
            // hide it again.
            view.showLoading() ;
            // The list is final because the success consumer below reads it to delete the files.
            // An empty photo list leaves it empty, and FeedBackProxySource then sends a plain
            // form.
            final List<File> imgFileList = new ArrayList<>();
            if (!mPhotoList.isEmpty()) {
                for (String localPath : mPhotoList) {
                    imgFileList.add(new File(localPath));
                }
            }
            String describe = view.getDescription();
            if(TextUtils.isEmpty(describe)){
                view.hideLoading();
                Toast.makeText(mActivity, "问题意见不能为空", Toast.LENGTH_SHORT).show();
            }else{
                String mail = view.getEmail();
                String qq = view.getQqNum();
                String phoneNum = view.getPhoneNum();
                // Build.MODEL and Build.VERSION.RELEASE add the device model and the Android
                // release to the report.
                String model = Build.MODEL;
                String version = Build.VERSION.RELEASE;

                String cookie = (String) SpUtils.get(mActivity, IntentKeys.spName, "cookie", "");
                addDisposable(mFeedBackProxy.subPropose(cookie ,imgFileList,describe,mail,qq ,phoneNum ,model ,version)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<FeedBackBean>() {
                    @Override
                    public void accept(@NonNull FeedBackBean feedBackBean ) throws Exception {
                        int loginFlag = feedBackBean.getLoginFlag();
                        switch (loginFlag) {
                            case 0:
                                String code = feedBackBean.getCode();
                                // Only code "1" counts as success. Any other code with loginFlag 0
                                // just hides the loading indicator and keeps the screen open.
                                if("1".equals(code)){
                                    Toast.makeText(mActivity, "数据提交成功", Toast.LENGTH_LONG).show();
                                    //删除所有图片
                                    for(File imgPath :imgFileList){
                                        // Each uploaded photo file is removed from local storage
                                        // after a successful submission, before the Activity
                                        // finishes.
                                        imgPath.delete() ;
                                        Log.e(TAG,"删除成功");
                                    }
                                    mActivity.finish();
                                }
                                break;
                            case 1:
                                Toast.makeText(mActivity, R.string.clash_str, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(mActivity);
                                break;
                            case 2:
                                Toast.makeText(mActivity,  R.string.overtime_str, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(mActivity);
                                break;
                        }
                         // This line runs for every loginFlag, including values outside 0 to 2.
                         view.hideLoading() ;
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // On failure the user sees a short toast, and the error is logged with its
                        // stack trace.
                        view.hideLoading() ;
                        Toast.makeText(mActivity, "提交失败", Toast.LENGTH_SHORT).show();
                        Log.e(TAG, "提交失败", throwable);
                    }
                }));
            }

        }
    }

}
