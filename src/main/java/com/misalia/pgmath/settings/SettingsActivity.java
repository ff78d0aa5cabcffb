/*
 * Shows the settings screen: the version name, a page-switch toggle stored in shared preferences,
 * links to the user agreement and privacy pages, an update check, and logout. Clicks on the
 * toggle, the logout button and the update-check row reach toSwtch, outLogin and toCheckNew
 * through the view binding. The two link rows get their listeners in initViews. The update check
 * and logout are handled by SettingsPresenter, which calls back showUpdateDialog when a newer
 * version exists. Page sessions are reported to the analytics agent in onResume and onPause.
 */
package com.misalia.pgmath.settings;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misalia.pgmath.R;
import com.misalia.pgmath.about.Activity_Privacy;
import com.misalia.pgmath.about.Activity_yonghuxieyi;
import com.misalia.pgmath.base.BaseActivity;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.download.DownloadApkService;
import com.misalia.pgmath.framework.utils.DialogUtils;
import com.misalia.pgmath.framework.utils.LoadingUtils;
import com.misalia.pgmath.framework.utils.SpUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

public class SettingsActivity extends BaseActivity implements SettingsView {

    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.tv_versionName)
    TextView tv_versionName;
    @BindView(R.id.ib_swtch)
    ImageButton ib_swtch;
    private SettingsPresenter presenter;

    private Dialog updateDialog;
    private Dialog exitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and the toolbar icon are given as raw resource ids. ButterKnife.bind must
        // come after setContentView so the annotated fields can be found.
        setContentView(2131427370);
        ButterKnife.bind(this);
        initToolbar("设置", 2131230841);
        initViews();

        // This creates and attaches the presenter. It must run in onCreate
        // before any click handler or onDestroy uses presenter.
        initPresenter();
    }

    private void initViews() {

        // The switchPage flag defaults to true. The background shown for true here must stay the
        // same as the one toSwtch sets when it switches the flag back to true.
        if ((boolean) SpUtils.get(this, IntentKeys.spName, IntentKeys.switchPage, true)) {
            ib_swtch.setBackgroundResource(2131231043);
        } else {
            ib_swtch.setBackgroundResource(2131231042);
        }

        // Displays the installed version name taken from LoadingUtils.
        tv_versionName.setText(LoadingUtils.getVersionName(this));

        // The update dialog is built once here and reused by every showUpdateDialog call. Its
        // listeners refer to updateDialog, which is already assigned by the time any click can
        // fire.
        updateDialog = DialogUtils.createConfirmDialog(this, "发现新版本，是否更新？", "取消", "立即更新"
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming dismisses the dialog and asks for storage write permission.
                        // DownloadApkService starts only when the permission is granted; a denial
                        // does nothing further.
                        updateDialog.dismiss();
                        //申请WRITE_EXTERNAL_STORAGE权限
                        RxPermissions rxPermissions = RxPermissions.getInstance(SettingsActivity.this);// where this is an
                        // Activity instance
                        rxPermissions.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean granted) throws Exception {
                                        if (granted) {
                                            startService(new Intent(SettingsActivity.this, DownloadApkService.class));
                                        }
                                    }
                                });
                    }
                });


        // The agreement and privacy rows are wired here rather than by annotation, and each opens
        // its page as a new activity.
        findViewById(R.id.linearlayout_yonghu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingsActivity.this, Activity_yonghuxieyi.class);
                startActivity(intent);

            }
        });

        findViewById(R.id.linearlayout_yinsi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingsActivity.this, Activity_Privacy.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void showUpdateDialog() {
        // Called by the presenter when the server reports a newer version code. It relies on
        // initViews having built the dialog.
        updateDialog.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the onPause call so the analytics agent can measure time spent on this
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.btn_out)
    public void outLogin(View v) {
        // A new exit dialog is built on every click. Only its confirm button reaches
        // presenter.logout.
        exitDialog = DialogUtils.createConfirmDialog(this, "是否退出？", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                presenter.logout();
            }
        });
        exitDialog.show();
    }

    @OnClick(R.id.ll_check)
    public void toCheckNew(View v) {
        // The network and version checks run in the presenter. The result comes back through
        // showUpdateDialog or a toast.
        presenter.checkUpdate();
    }

    @OnClick(R.id.ib_swtch)
    public void toSwtch(View v) {
        // Reads the current flag with the same default of true as initViews, then stores the
        // opposite value and shows the matching background.
        if ((boolean) SpUtils.get(this, IntentKeys.spName, IntentKeys.switchPage, true)) {
            ib_swtch.setBackgroundResource(2131231042);
            SpUtils.put(this, IntentKeys.spName, IntentKeys.switchPage, false);
        } else {
            ib_swtch.setBackgroundResource(2131231043);
            SpUtils.put(this, IntentKeys.spName, IntentKeys.switchPage, true);
        }
    }

    @Override
    protected LinearLayout getToolbar() {
        // Overrides the base-class hook with the toolbar bound from R.id.toolbar.
        return toolbar;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the presenter created in initPresenter.
        presenter.detachView();
    }

    public void initPresenter() {
        // Uses the shared VersionDataSourceImpl instance. attachView gives the presenter the view
        // reference it needs for showUpdateDialog.
        presenter = new SettingsPresenter(this, VersionDataSourceImpl.getInstance());
        presenter.attachView(this);
    }

}
