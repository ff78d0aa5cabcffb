/*
 * Hosts the offline-cache screen, which has two ViewPager tabs: one for course videos and one for
 * task videos. Each tab is a fragment created in initTabs. onCreate registers with EventBus before
 * initTabs runs, so the fragment fields are still null while registration happens. Download events
 * are routed by the Download's category to the matching fragment. onDestroy unregisters from the
 * bus and has each fragment release its presenter or subscriptions.
 */
package com.misalia.pgmath.offline;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseActivity;
import com.misalia.pgmath.framework.EventMessage;
import com.misalia.pgmath.base.MyBaseFragmentAdapter;
import com.misalia.pgmath.framework.download.Download;
import com.misalia.pgmath.framework.utils.DensityUtils;
import com.misalia.pgmath.framework.utils.TabLayoutUtil;
import com.misalia.pgmath.offline.course.CourseVideoFragment;
import com.misalia.pgmath.offline.task.TaskVideoFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 离线缓存
 */
public class OfflineActivity extends BaseActivity {
    /**
     * Kept in step with titles: the fragment at index i is paged under the title at index i, so
     * both lists must always be appended together.
     */
    private List<Fragment> fragments = new ArrayList<>();

    //设置tab标题
    private List<String> titles = new ArrayList<>();

    @BindView(R.id.tab_main)
    TabLayout tabLayout;

    private MyBaseFragmentAdapter tabAdapter;

    @BindView(R.id.toolbar)
    LinearLayout toolbar;

    @BindView(R.id.vp_container)
    ViewPager mViewPager;

    private CourseVideoFragment courseFragment;
    private TaskVideoFragment taskFragment;


    private void initTabs() {

        //初始化课程视频离线页面
        courseFragment = CourseVideoFragment.newInstance();
        titles.add("精品视频");
        tabLayout.addTab(tabLayout.newTab().setText("精品视频"));
        fragments.add(courseFragment);

        //初始化任务视频离线页面
        taskFragment = TaskVideoFragment.newInstance();
        titles.add("任务视频");
        tabLayout.addTab(tabLayout.newTab().setText("任务视频"));
        fragments.add(taskFragment);

        tabAdapter = new MyBaseFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(mViewPager);

        // Posted rather than called directly, so the indicator change runs after onCreate has
        // returned and the tab layout has been attached.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutUtil.setIndicator(tabLayout, 60, 60);
            }
        });

        // The TabLayout's first child is the strip holding the tab views. It gets dividers between
        // tabs, 15dp of padding at each end of every divider, and its own background.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, 2131230964));
        linearLayout.setDividerPadding(DensityUtils.dp2px(this, 15.0F));
        linearLayout.setBackgroundColor(ContextCompat.getColor(this, 2131099790));
    }

    @Override
    protected LinearLayout getToolbar() {
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must come before initToolbar
        // and initTabs, which both use the bound views.
        setContentView(2131427366);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initToolbar("离线课程", 2131230841);
        initTabs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != courseFragment) {
            // Detaches the course fragment's presenter from its views.
            courseFragment.release();
        }
        if (null != taskFragment) {
            taskFragment.disposeSubscriptions();
        }

    }


    /**
     * Sticky, so the last sticky event of this type is delivered again when register runs. POSTING
     * runs the handler on whichever thread posted the event. The payload must be a Download.
     * Category 1 goes to the course fragment and 2 to the task fragment. Any other category is
     * dropped, and so is any event that arrives while the target fragment is still null.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onDownEvent(EventMessage message) {
        int category = ((Download) message.getPayload()).getCategory();
        switch (category) {
            case 1:
                if (null != courseFragment) {
                    courseFragment.handleDownEvent(message);
                }
                break;
            case 2:
                if (null != taskFragment) {
                    taskFragment.onDownloadEvent(message);
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
