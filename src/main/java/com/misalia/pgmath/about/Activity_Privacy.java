/*
 * Shows the privacy policy as a static page with a title bar. onCreate sets the layout, binds the
 * toolbar field and then lets BaseActivity fill that bar through getToolbar. Each resume and pause
 * is reported to MobclickAgent.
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
 * Privacy policy page, opened from SettingsActivity.
 */
public class Activity_Privacy extends BaseActivity {

    @BindView(R.id.toolbar)
    LinearLayout toolbar;

    @Override
    protected LinearLayout getToolbar() {
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_privacy);
        // Must follow setContentView, because binding finds the toolbar in the views that layout
        // created. It must also come before initToolbar, which reads the bound field.
        ButterKnife.bind(this);
        initToolbar("隐私政策", 2131230841);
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
