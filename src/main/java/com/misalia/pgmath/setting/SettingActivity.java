/*
 * Shows the settings screen: the installed version name, an on/off switch saved in preferences, a
 * logout row, and a row that starts an update check. In onCreate the views and clicks are bound
 * first, then initView reads the userinfo preferences and builds the update dialog, and only then
 * is the presenter created and attached. The presenter does the logout and the version check, and
 * calls showUpdateDialog back, which reuses the dialog that initView built. onDestroy detaches the
 * presenter again.
 */
package com.misalia.pgmath.setting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.ToolbarActivity;
import com.misalia.pgmath.framework.utils.DialogUtils;
import com.misalia.pgmath.framework.download.DownloadApkService;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class SettingActivity extends ToolbarActivity implements SettingView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ib_swtch)
    ImageButton ib_swtch;
    @BindView(R.id.rl_outLogin)
    RelativeLayout rl_outLogin;
    @BindView(R.id.rl_checknew)
    RelativeLayout rl_checknew;
    @BindView(R.id.tv_versionName)
    TextView tv_versionName;
    @BindView(R.id.tv_login)
    TextView tv_login;
    /**
     * Update prompt built once in initView; showUpdateDialog only shows it, so it must exist
     * before any check result can arrive.
     */
    private Dialog dialog;
    private SharedPreferences sp;
    /**
     * Editor on the userinfo preferences, created once in initView and reused by every switch
     * toggle.
     */
    private android.content.SharedPreferences.Editor edit;
    private Dialog outDialog;
    private SettingPresenter settingPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initView();
        initializePresenter();
    }

    private void initView() {
        setupToolbar("设置");
        sp=getSharedPreferences("userinfo",Context.MODE_PRIVATE);
        String cookie = sp.getString("cookie", "");
        // An empty or absent cookie disables the logout row and greys its label; when a cookie is
        // stored the row stays enabled.
        if(TextUtils.isEmpty(cookie)){
            rl_outLogin.setEnabled(false);
            tv_login.setTextColor(Color.parseColor("#CCCCCC"));
        }
        tv_versionName.setText(getVersionName(this));
        dialog = DialogUtils.createMessageDialog(this,"发现新版本，是否更新？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming the update first asks for external storage write permission; the
                // download service starts only when it is granted, and a refusal leaves the dialog
                // open.
                RxPermissions.getInstance(SettingActivity.this).request("android.permission.WRITE_EXTERNAL_STORAGE")
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(@NonNull Boolean aBoolean) throws Exception {
                                if(aBoolean){
                                    dialog.dismiss();
                                    startService(new Intent(SettingActivity.this, DownloadApkService.class));
                                }
                            }
                        });
            }
        });
        edit = sp.edit();
        // The switch defaults to on when the key is absent, for example after logout has cleared
        // the preferences.
        boolean swtch = sp.getBoolean("swtch", true);
        if(swtch){
            ib_swtch.setBackgroundResource(R.drawable.swtch_on);
        }else {
            ib_swtch.setBackgroundResource(R.drawable.swtch_off);
        }
    }

    @OnClick(R.id.rl_checknew)
    public void toAllClear(View view){
        settingPresenter.checknew();
    }
    @OnClick(R.id.ib_swtch)
    public void toSwtch(View view){
        // Toggling reads the stored value rather than the image and writes its inverse: a stored
        // true shows swtch_off and saves false. commit writes synchronously, so the next tap reads
        // the new value.
        boolean swtch = sp.getBoolean("swtch", true);
        if(swtch){
            ib_swtch.setBackgroundResource(R.drawable.swtch_off);
            edit.putBoolean("swtch",false);
        }else {
            ib_swtch.setBackgroundResource(R.drawable.swtch_on);
            edit.putBoolean("swtch",true);
        }
        edit.commit();
    }
    @OnClick(R.id.rl_outLogin)
    public void outLogin(View view){
        // A new confirmation dialog is built on every tap; confirming logs out through the
        // presenter, which also finishes this activity.
        outDialog = DialogUtils.createMessageDialog(this,"是否退出？" ,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingPresenter.outLogin();
                outDialog.dismiss();
            }
        });
        outDialog.show();
    }

    @Override
    public void initializePresenter() {
        // This runs after initView, so the update dialog already exists whenever the presenter
        // reports a newer version.
        settingPresenter = new SettingPresenter(this, SettingProxySource.getInstance());
        settingPresenter.attachView(this);
    }
    @Override
    protected Toolbar getToolbarView() {
        return toolbar;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        settingPresenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics session tracking is paired here and in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    public void showUpdateDialog() {
        dialog.show();
    }

    /**
     * 获取版本号
     * @return 当前应用的版本号
     */
    public  String getVersionName(Context context) {
        String versionName="1.0";
        try {
            // Looks up this app's own package; if the lookup fails, the default "1.0" is returned
            // and shown.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.misalia.pgmath", 0);
            versionName= packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

}
