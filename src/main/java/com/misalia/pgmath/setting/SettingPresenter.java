/*
 * Carries out the settings screen's actions against the hosting activity: logging out, and
 * comparing a version code from the server with the installed one. The activity builds it with a
 * SettingProxy, attaches itself as the view and detaches it on destroy. A newer server code makes
 * it call showUpdateDialog on that view; otherwise it answers with a toast.
 */
package com.misalia.pgmath.setting;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.framework.utils.NetworkUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SettingPresenter extends BasePresenter<SettingView> {
    private SettingProxy mSettingProxy;
    private Activity mActivity;
    private String TAG="SettingPresenter";
    public SettingPresenter(Activity activity, SettingProxy settingProxy) {
        mActivity = activity;
        mSettingProxy = settingProxy;
    }

    /**
     * Logout wipes every key in userinfo, the cookie and the swtch value alike, so the switch
     * reads as on again. It then closes the activity, and commit has written the change before
     * finish runs.
     */
    public void outLogin() {
        SharedPreferences sp = mActivity.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.clear();
        edit.commit();
        mActivity.finish();
    }

    public void checknew() {
        // With no network, nothing is requested and only a long warning toast is shown.
        if (!NetworkUtils.isNetworkAvailable(mActivity)) {
            Toast.makeText(mActivity, mActivity.getString(R.string.nonet_warning), Toast.LENGTH_LONG).show();
        }else {
            // The request runs on the io scheduler and its result is handled on the main thread,
            // where the toasts and the dialog are shown.
            addDisposable( mSettingProxy.getVersionCode()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                                   @Override
                                   public void accept(@NonNull String serverVersion) throws Exception {
                                       // The response body must be a plain integer string. For
                                       // example, "12" against an installed code of 11 shows the
                                       // update dialog, while "11" or lower gives the up-to-date
                                       // toast. If the installed code can't be read it is 0, so
                                       // any positive server code prompts.
                                       int serverCode = Integer.valueOf(serverVersion);
                                       int versionCode = getVersionCode(mActivity);
                                       if(serverCode> versionCode){
                                           ((SettingView)view).showUpdateDialog();
                                       }else {
                                           Toast.makeText(mActivity,"已经是最新版本" ,Toast.LENGTH_SHORT).show();
                                       }
                                   }
                               }, new Consumer<Throwable>() {
                                   @Override
                                   public void accept(@NonNull Throwable throwable) throws Exception {
                                       // A failed request shows the same up-to-date toast as a
                                       // code that is not newer, so the user sees no separate
                                       // error.
                                       Toast.makeText(mActivity,"已经是最新版本" ,Toast.LENGTH_SHORT).show();
                                   }
                               })
            );
        }
    }

    /**
     * 得到版本号
     * @return 当前应用的版本号，取不到时为0
     */
    private int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.misalia.pgmath", 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
