/*
 * Hosts the student's main screen. Three fragments (tasks, courses, personal center) share one
 * container, and a bar of three tabs switches between them by showing one and hiding the other
 * two. onCreate binds views, shows a one-time guide image based on a stored flag, recovers or
 * creates the fragments, and adds any that are not yet added. It then calls initListeners, which
 * selects the home tab and wires the tab clicks. Back sends the whole task to the background
 * instead of closing the screen, and pause and resume are reported to the analytics agent.
 */
package com.misalia.pgmath.student.main;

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
import com.misalia.pgmath.student.home.StudentTaskFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * 文件描述：学习主界面
 */
public class StudentMainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tab buttons. Their ids are the same constants onClick switches on, so an id changed here
     * must change there too.
     */
    @BindView(2131296572)
    RelativeLayout rl_home;
    @BindView(2131296569)
    RelativeLayout rl_course;
    @BindView(2131296573)
    RelativeLayout rl_me;
    /**
     * Icon and label for each tab. Each show*Tab method resets all three pairs, giving the chosen
     * tab one drawable and color and the other two their unselected ones.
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

    @BindView(2131296462)
    ImageView iv_guide_student_home;

    private CourseFragment courseFragment;//课程目录
    private CenterFragment centerFragment;//我的
    private StudentTaskFragment taskFragment;//任务列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427375);
        StatusBarUtils.setStatusBar(this, false, false);
        ButterKnife.bind(this);
        // The stored flag defaults to true, so the guide appears on every launch until a touch
        // writes false.
        boolean showGuideHome = (boolean) SpUtils.get(this
                , IntentKeys.spName
                , IntentKeys.guideStudentHome
                , true);
        if (showGuideHome) {
            iv_guide_student_home.setVisibility(View.VISIBLE);
        } else {
            iv_guide_student_home.setVisibility(View.GONE);
        }
        // Dismissal happens on the first ACTION_DOWN. Writing false to storage keeps the guide
        // hidden on later launches, not just for this one.
        iv_guide_student_home.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                SpUtils.put(this
                        , IntentKeys.spName
                        , IntentKeys.guideStudentHome
                        , false);
                iv_guide_student_home.setVisibility(View.GONE);
            }
            // Returning true for every event consumes the whole gesture, so touches on the guide
            // never reach the views beneath it.
            return true;
        });

        // After recreation the fragment manager has already restored the fragments, so they are
        // found by the tags used when adding them. Creating new ones here would stack duplicates
        // in the container.
        if (savedInstanceState != null) {
            taskFragment = (StudentTaskFragment) getSupportFragmentManager().findFragmentByTag(
                    "studentTaskFragment");
            courseFragment = (CourseFragment) getSupportFragmentManager().findFragmentByTag(
                    "courseFragment");
            centerFragment = (CenterFragment) getSupportFragmentManager().findFragmentByTag(
                    "centerFragment");
        } else {
            // On a fresh start each field takes whatever fragment the container already holds,
            // falling back to a new instance when the lookup returns null.
            taskFragment = (StudentTaskFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            if (taskFragment == null) {
                taskFragment = StudentTaskFragment.newInstance();
            }
            courseFragment = (CourseFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            if (courseFragment == null) {
                courseFragment = CourseFragment.newInstance();
            }
            centerFragment = (CenterFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            if (centerFragment == null) {
                centerFragment = CenterFragment.newInstance();
            }
        }

        // The isAdded guards keep restored fragments from being added a second time. Each add is a
        // separate commit, queued in this order.
        if (!taskFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, taskFragment, "studentTaskFragment")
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

        // Must run after the fragments are set, because it immediately shows the home tab through
        // them. Home is selected on every creation, including after recreation.
        initListeners();
    }

    private void initListeners() {
        this.showHomeTab();

        rl_home.setOnClickListener(this);
        rl_course.setOnClickListener(this);
        rl_me.setOnClickListener(this);
    }

    /**
     * Shows the task fragment and hides the other two in one transaction, then marks home as
     * selected. Its commit is queued after the add commits from onCreate, so the fragments are in
     * place when it runs.
     */
    public void showHomeTab() {
        StatusBarUtils.setLightMode(false, this);
        getSupportFragmentManager().beginTransaction()
                .show(taskFragment)
                .hide(courseFragment)
                .hide(centerFragment)
                .commit();

        iv_home.setBackgroundResource(2131230940);
        tv_home.setTextColor(getResources().getColor(2131099787));

        iv_course.setBackgroundResource(2131230868);
        tv_course.setTextColor(getResources().getColor(2131099786));

        iv_me.setBackgroundResource(2131230974);
        tv_me.setTextColor(getResources().getColor(2131099786));
    }

    /**
     * Same pattern as showHomeTab, with the course fragment and the course tab selected.
     */
    public void showCourseTab() {
        StatusBarUtils.setLightMode(false, this);
        getSupportFragmentManager().beginTransaction()
                .show(courseFragment)
                .hide(taskFragment)
                .hide(centerFragment)
                .commit();

        iv_home.setBackgroundResource(2131230939);
        tv_home.setTextColor(getResources().getColor(2131099786));

        iv_course.setBackgroundResource(2131230869);
        tv_course.setTextColor(getResources().getColor(2131099787));

        iv_me.setBackgroundResource(2131230974);
        tv_me.setTextColor(getResources().getColor(2131099786));
    }

    /**
     * Same pattern, with the center fragment and the me tab selected.
     */
    public void showMeTab() {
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

        iv_me.setBackgroundResource(2131230976);
        tv_me.setTextColor(getResources().getColor(2131099787));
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
        // Back moves the whole task to the background rather than finishing, so this screen is not
        // destroyed by Back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void onClick(View view) {
        // The ids match the rl_home, rl_course and rl_me bindings. Any other view is ignored.
        switch (view.getId()) {
            case 2131296572:
                this.showHomeTab();
                break;
            case 2131296569:
                this.showCourseTab();
                break;
            case 2131296573:
                this.showMeTab();
                break;
            default:
                break;
        }
    }
}
