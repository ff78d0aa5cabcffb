/*
 * Handles each start on IntentService's worker thread, one start after another. That is why the
 * blocking OkHttp call can run here. Every run writes the same file name in the same directory, so
 * a later download overwrites an earlier one. Any failure, whether an unsuccessful HTTP status or
 * an I/O error, ends the run without calling install.
 */
package com.misalia.pgmath.framework.download;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.misalia.pgmath.framework.RequestApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the new APK after the update dialog (SettingsActivity, SettingActivity start it with
 * no extras) and hands it to the package installer. The APK is fetched from beside version.html
 * and saved in the app's external files directory, which framework.ApkFileProvider shares (its
 * authority is the package name + ".apkprovider", paths in res/xml/apk_file_paths.xml).
 */
public class DownloadApkService extends IntentService {

    private static final String APK_NAME = "pgmath.apk";

    public DownloadApkService() {
        super("DownloadApkService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        File apkFile = new File(getExternalFilesDir(null), APK_NAME);
        // APK_NAME is appended directly to RequestApi.upgrade, with no separator added.
        Request request = new Request.Builder().url(RequestApi.upgrade + APK_NAME).build();
        try {
            Response response = new OkHttpClient().newCall(request).execute();
            try {
                // On a response that is not successful, the run returns without installing. The
                // finally below still closes the response.
                if (!response.isSuccessful()) {
                    return;
                }
                InputStream in = response.body().byteStream();
                // FileOutputStream truncates an existing file, so an older APK in the same place
                // is replaced.
                FileOutputStream out = new FileOutputStream(apkFile);
                try {
                    byte[] buffer = new byte[8192];
                    int len;
                    // Copies the body in 8 KiB chunks until read returns -1 at the end of the
                    // stream.
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    out.close();
                }
            } finally {
                // Closing the response also releases its body stream, which is not closed on its
                // own.
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Reached only after the whole body has been copied and the file closed.
        install(apkFile);
    }

    private void install(File apkFile) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        // Needed because the activity is started from a Service and not from an Activity.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From Android 7 a file:// Uri may not leave the app, so the provider grants read access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // This authority has to equal the one the file provider declares, or getUriForFile
            // throws.
            uri = FileProvider.getUriForFile(this, getPackageName() + ".apkprovider", apkFile);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        // The APK MIME type is what routes the intent to the package installer.
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(install);
    }
}
