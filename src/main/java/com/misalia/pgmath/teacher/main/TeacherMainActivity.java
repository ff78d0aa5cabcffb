/*
 * Hosts three tab fragments (a task list, a course page and a center page) in one container and
 * switches between them by showing one and hiding the other two. onCreate binds the views and
 * shows a guide overlay driven by a stored flag. It then restores or creates the three fragments
 * and adds any not yet added under fixed tags, and finally initListeners selects the task tab and
 * wires the three tab containers to onClick. Each show*Tab method sets the status bar mode, runs
 * one fragment transaction and restyles all three tab icons and labels.
 */
package com.misalia.pgmath.teacher.main;

import android.os.Bundle;
import android.support.design.R;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misalia.pgmath.base.BaseActivity;
import com.misalia.pgmath.center.CenterFragment;
import com.misalia.pgmath.course.CourseFragment;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.SpUtils;
import com.misalia.pgmath.framework.utils.StatusBarUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Teacher Home Page
 */

public class TeacherMainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Reused by every tab switch; all three are assigned in onCreate before initListeners first
     * shows the task tab.
     */
    private TeacherTaskFragment taskFragment;
    private CourseFragment courseFragment;
    private CenterFragment centerFragment;

    /**
     * Tab containers; their IDs are the cases in onClick, so changing one here means changing that
     * switch too.
     */
    @BindView(2131296572)
    RelativeLayout rl_home;
    @BindView(2131296569)
    RelativeLayout rl_course;
    @BindView(2131296573)
    RelativeLayout rl_me;

    /**
     * Icon and label of each tab, restyled together by every show*Tab method.
     */
    @BindView(2131296467)
    ImageView iv_home;
    @BindView(2131296698)
    TextView tv_home;
    @BindView(2131296455)
    ImageView iv_course;
    @BindView(2131296674)
    TextView tv_course;
    @BindView(2131296471)
    ImageView iv_me;
    @BindView(2131296710)
    TextView tv_me;

    /**
     * Guide image that stays until the user first touches it; see onCreate.
     */
    @BindView(2131296463)
    ImageView iv_guide_teacher_home;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427387);


        StatusBarUtils.setStatusBar(this, false, false);


        // Must run before any @BindView field is read, since the guide view is used just below.
        ButterKnife.bind(this);
        // The flag defaults to true, so when nothing has been stored yet the guide is shown.
        boolean guide = (boolean) SpUtils.get(this, IntentKeys.spName, IntentKeys.guideTeacherHome, true);

        if (guide) {
            iv_guide_teacher_home.setVisibility(View.VISIBLE);
        } else {
            iv_guide_teacher_home.setVisibility(View.GONE);
        }

        // On the first touch-down the flag is stored as false and the overlay hidden, so it does
        // not appear on later launches. Returning true consumes every touch, so views beneath get
        // no taps while the overlay is visible.
        iv_guide_teacher_home.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        SpUtils.put(TeacherMainActivity.this, IntentKeys.spName, IntentKeys.guideTeacherHome, false);
                        iv_guide_teacher_home.setVisibility(View.GONE);
                        break;
                }
                return true;
            }
        });

        // On recreation the fragment manager has already restored the fragments, so they are
        // looked up by the tags they were added under instead of being created again.
        if (savedInstanceState != null) {
            taskFragment = (TeacherTaskFragment) getSupportFragmentManager().findFragmentByTag(
                    "teacherTaskFragment");
            courseFragment = (CourseFragment) getSupportFragmentManager().findFragmentByTag(
                    "courseFragment");
            centerFragment = (CenterFragment) getSupportFragmentManager().findFragmentByTag(
                    "centerFragment");
        } else {
            // On a first launch each lookup falls back to newInstance when it finds nothing.
            taskFragment = (TeacherTaskFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.container);
            if (taskFragment == null) {
                taskFragment = TeacherTaskFragment.newInstance();
            }

            courseFragment = (CourseFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.container);
            if (courseFragment == null) {
                courseFragment = CourseFragment.newInstance();
            }

            centerFragment = (CenterFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.container);
            if (centerFragment == null) {
                centerFragment = CenterFragment.newInstance();
            }
        }
        // Each fragment is added only if not already attached, so a restored fragment is not added
        // twice. All three share one container, and visibility is handled by show and hide rather
        // than replace.
        if (!taskFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, taskFragment, "teacherTaskFragment")
                    .commit();
        }
        if (!courseFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, courseFragment, "courseFragment")
                    .commit();
        }
        if (!centerFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, centerFragment, "centerFragment")
                    .commit();
        }

        // Runs last, once all three fragments exist, because it immediately shows the task tab.
        initListeners();
    }

    @Override
    protected LinearLayout getToolbar() {
        return null;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves the whole task to the background instead of finishing the activity, so the
        // fragments and their state survive; any other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics session tracking is paused and resumed together with the activity.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * The task tab is shown before the listeners are attached, so the first screen matches the
     * first tab; the activity itself handles all three clicks.
     */
    private void initListeners() {
        showTaskTab();
        rl_home.setOnClickListener(this);
        rl_course.setOnClickListener(this);
        rl_me.setOnClickListener(this);
    }

    public void showTaskTab() {
        // Only the task tab turns light status bar mode on; the other two tabs turn it off.
        StatusBarUtils.setLightMode(true, this);
        // One transaction shows the chosen fragment and hides the rest, keeping all three alive so
        // switching back does not rebuild their views. Showing the task fragment also fires its
        // onHiddenChanged(false), which reloads its list.
        getSupportFragmentManager().beginTransaction()
                .show(taskFragment)
                .hide(courseFragment)
                .hide(centerFragment)
                .commit();

        // In every show*Tab method the selected label takes color 2131099787 and the other two
        // take 2131099786.
        iv_home.setBackgroundResource(2131230940);
        tv_home.setTextColor(getResources().getColor(2131099787));

        iv_course.setBackgroundResource(2131230868);
        tv_course.setTextColor(getResources().getColor(2131099786));

        iv_me.setBackgroundResource(2131230974);
        tv_me.setTextColor(getResources().getColor(2131099786));
    }

    /**
     * Shows the course tab.
     */
    public void showCourseTab() {
        StatusBarUtils.setLightMode(false, this);
        getSupportFragmentManager().beginTransaction()
                .show(courseFragment)
                .hide(taskFragment)
                .hide(centerFragment)
                .commit();

        // Home icon uses 2131230939 here; showTaskTab swaps it for 2131230940 when home is
        // selected.
        iv_home.setBackgroundResource(2131230939);
        tv_home.setTextColor(getResources().getColor(2131099786));

        // Course icon pairs are 2131230869 when selected and 2131230868 otherwise.
        iv_course.setBackgroundResource(2131230869);
        tv_course.setTextColor(getResources().getColor(2131099787));

        iv_me.setBackgroundResource(2131230974);
        tv_me.setTextColor(getResources().getColor(2131099786));
    }

    public void showCenterTab() {
        StatusBarUtils.setLightMode(false, this);
        getSupportFragmentManager().beginTransaction()
                .show(centerFragment)
                .hide(taskFragment)
                .hide(courseFragment)
                .commit();

        iv_home.setBackgroundResource(2131230939);
        tv_home.setTextColor(getResources().getColor(2131099786));

        iv_course.setBackgroundResource(2131230868);
        tv_course.setTextColor(getResources().getColor(2131099786));

        // Me icon pairs are 2131230976 when selected and 2131230974 otherwise.
        iv_me.setBackgroundResource(2131230976);
        tv_me.setTextColor(getResources().getColor(2131099787));
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked container's ID; any other ID falls through and does nothing.
        switch (view.getId()) {
            case 2131296572:
                showTaskTab();
                break;
            case 2131296569:
               showCourseTab();
                break;
            case 2131296573:
                showCenterTab();
                break;
        }
    }
}
