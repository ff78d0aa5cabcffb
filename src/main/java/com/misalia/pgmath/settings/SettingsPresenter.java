/*
 * Handles the settings screen's update check and logout for a SettingsView attached through
 * BasePresenter.
 */
package com.misalia.pgmath.settings;

import android.app.Activity;
import android.widget.Toast;

import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.framework.utils.LoadingUtils;
import com.misalia.pgmath.framework.utils.NetworkUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SettingsPresenter extends BasePresenter<SettingsView> {

    private Activity activity;
    private VersionDataSource dataSource;

    public SettingsPresenter(Activity activity, VersionDataSource source) {
        this.activity = activity;
        dataSource = source;
    }

    public void checkUpdate() {
        // Without a network connection it only shows a toast and makes no request.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, activity.getString(2131624008), Toast.LENGTH_LONG).show();
            return;
        }

        addDisposable(dataSource.fetchLatestVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The server's reply is parsed as an integer version code and compared
                        // with the installed one. For example, a reply of "12" against a local 11
                        // shows the update dialog, while "11" or lower shows the up-to-date toast.
                        if (Integer.valueOf(s) > LoadingUtils.getVersionCode(activity)) {
                            view.showUpdateDialog();
                        } else {
                            Toast.makeText(activity, "已经是最新版本", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Request failures show the same up-to-date toast. So does a reply that is
                        // not a number, because RxJava routes the parse exception here.
                        Toast.makeText(activity, "已经是最新版本", Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    public void logout() {
        // Logout is handed entirely to LoadingUtils.toLogin.
        LoadingUtils.toLogin(activity);
    }

}
