/*
 * Shows the user agreement as a static page. It works the same way as the privacy page: layout,
 * then binding, then BaseActivity fills the title bar, with MobclickAgent told of every resume and
 * pause.
 */
package com.misalia.pgmath.about;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * User agreement page, opened from SettingsActivity.
 */
public class Activity_yonghuxieyi extends BaseActivity {

    @BindView(R.id.toolbar)
    LinearLayout toolbar;

    @Override
    protected LinearLayout getToolbar() {
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_agreement);
        ButterKnife.bind(this);
        // The title is a fixed string, and the int goes to initToolbar as the back icon's drawable
        // resource.
        initToolbar("用户协议", 2131230841);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
