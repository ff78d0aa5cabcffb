/*
 * Holds static helpers with no state of their own. beforeRequest only warns, toLogin resets the
 * session and restarts at login, and the version getters both read the app's own PackageInfo.
 */
package com.misalia.pgmath.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.misalia.pgmath.R;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.login.LoginActivity;

/**
 * Steps shared by the presenters around a request: the check before it is sent, and the way back
 * to the login screen when the server reports the session as invalid (loginFlag 1 or 2) or the
 * user logs out. Also reads the installed version.
 */
public class LoadingUtils {

    /**
     * Run before a request: tells the user when there is no network. The request still goes out.
     */
    public static void beforeRequest(Activity activity) {
        // This only warns. The caller goes on and sends the request anyway.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, activity.getString(R.string.nonet_warning), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Drops the stored session cookie and opens the login screen as the only screen of the task.
     */
    public static void toLogin(Activity activity) {
        // Removes only the cookie key from the IntentKeys.spName file and leaves the other stored
        // values in place.
        SpUtils.remove(activity, IntentKeys.spName, "cookie");
        Intent intent = new Intent(activity, LoginActivity.class);
        // CLEAR_TASK used with NEW_TASK finishes the task's existing activities, so Back cannot go
        // back to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * Null only when the package manager does not know the app's own package name. Both callers
     * turn null into a default value.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * versionName of the installed app, or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * versionCode of the installed app, or 0 when it cannot be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }
}
