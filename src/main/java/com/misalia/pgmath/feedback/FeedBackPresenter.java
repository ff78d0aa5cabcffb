/*
 * Validates and submits one feedback form: it checks connectivity, turns photo paths into File
 * objects, reads the fields from the attached view, adds the device model, the OS release and a
 * stored cookie, and calls the service. The request runs on an IO thread and its result is
 * delivered on the main thread. The response is handled by loginFlag: 0 with code "1" is success,
 * which deletes the uploaded files and finishes the activity, while 1 and 2 show a message and
 * route to login. Once the loading dialog has been shown, each outcome handled here hides it
 * again.
 */
package com.misalia.pgmath.feedback;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.beans.FeedBackBean;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.LoadingUtils;
import com.misalia.pgmath.framework.utils.NetworkUtils;
import com.misalia.pgmath.framework.utils.SpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedBackPresenter extends BasePresenter<FeedBackView> {

    private String TAG = "FeedBackPersenter";
    private FeedBackService feedBackService;
    /**
     * Used for toasts, string lookups, shared preferences, login routing and finishing the screen.
     */
    private Activity activity;

    public FeedBackPresenter(Activity activity, FeedBackService feedBackService) {
        this.activity = activity;
        this.feedBackService = feedBackService;
    }

    /**
     * 提交反馈
     */
    public void submitFeedback(ArrayList<String> photoPaths) {

        // 1、判断网络是否连接
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, activity.getString(2131624008), Toast.LENGTH_LONG)
                    .show();
            return;
        }

        // Shown before the description check, so that check's early return must hide it again.
        view.showLoading();

        final List<File> imgFiles = new ArrayList<>();

        // An empty path list leaves imgFiles empty, which makes the service send a form-encoded
        // request instead of a multipart one.
        if (!photoPaths.isEmpty()) {
            for (String photoPath : photoPaths) {
                File file = new File(photoPath);
                imgFiles.add(file);
            }
        }

        //获取问题描述,如果为空就提示
        String question = view.getDescription();
        // The photo files are already built at this point, but nothing is sent when the
        // description is empty.
        if (TextUtils.isEmpty(question)) {
            view.hideLoading();
            Toast.makeText(activity,"问题意见不能为空",Toast.LENGTH_SHORT).show();
            return;
        }

        //获取邮箱
        String email = view.getEmail();

        //获取QQ
        String qq = view.getQqNum();

        //获取电话
        String tel = view.getPhoneNum();

        //获取型号
        String model = android.os.Build.MODEL;

        //获取版本
        String version = android.os.Build.VERSION.RELEASE;

        // Cookie saved in shared preferences; the given default is returned when none is stored.
        String cookie = (String) SpUtils.get(activity, IntentKeys.spName,"cookie","");
        // The network call subscribes on the IO scheduler and observes on the main thread, so the
        // toasts, view calls and finish below run on the UI thread.
        addDisposable(feedBackService.sendFeedback(cookie, imgFiles, question, email, qq, tel, model, version)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<FeedBackBean>() {
                               @Override
                               public void accept(FeedBackBean feedBackBean) throws Exception {

                                   int loginFlag = feedBackBean.getLoginFlag();
                                   switch (loginFlag) {
                                       case 0:
                                           // Under flag 0, any code other than "1" shows nothing
                                           // and only reaches hideLoading.
                                           if ("1".equals(feedBackBean.getCode())) {
                                               Toast.makeText(activity, "数据提交成功", Toast.LENGTH_LONG)
                                                       .show();
                                               //删除图片文件
                                               for (File file: imgFiles){
                                                   // Deletes each uploaded file only after the server
                                                   // reports success.
                                                   file.delete();
                                                   Log.e(TAG, "删除成功");
                                               }
                                               // Closes the feedback screen after a successful
                                               // submission.
                                               activity.finish();
                                           }
                                           break;
                                       // Flags 1 and 2 differ only in the message shown before
                                       // both route to login.
                                       case 1:
                                           Toast.makeText(activity, 2131623971, Toast.LENGTH_LONG)
                                                   .show();
                                           LoadingUtils.toLogin(activity);
                                           break;
                                       case 2:
                                           Toast.makeText(activity, 2131624010, Toast.LENGTH_LONG)
                                                   .show();
                                           LoadingUtils.toLogin(activity);
                                           break;
                                       default:
                                           break;
                                   }
                                   // Reached for every flag, including the default branch.
                                   view.hideLoading();
                               }
                           },
                        new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On a network or parsing failure, hides the dialog, shows a
                                // generic failure toast and logs the throwable.
                                view.hideLoading();
                                Toast.makeText(activity, "提交失败", Toast.LENGTH_SHORT).show();
                                Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
                            }
                        }));
    }
}
