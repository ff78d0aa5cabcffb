/*
 * Hosts the practice overview: a ViewPager with one CalendarFragment per month, month navigation,
 * and a publish button. onCreate reads the GiveTaskBean from the Intent and asks GeneralPresenter
 * to load statistics. The presenter calls showHomeWorks with one map per month, and each map
 * becomes one fragment page with its own arguments. On publish, the paper ids and dates are
 * gathered from every page and sent back through the presenter. currentPosition, updated from page
 * events, decides which page receives activity results and where the arrow buttons move.
 */
package com.misalia.pgmath.teacher.general;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseActivity;
import com.misalia.pgmath.base.MyBaseFragmentAdapter;
import com.misalia.pgmath.beans.CanendarBean;
import com.misalia.pgmath.beans.GeneralBean;
import com.misalia.pgmath.beans.GiveTaskBean;
import com.misalia.pgmath.framework.utils.DialogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GeneralActivity extends BaseActivity implements GeneralView {
    private GeneralPresenter presenter;
    private GiveTaskBean giveTask;
    private MyBaseFragmentAdapter pagerAdapter;
    /**
     * Index of the page last reported by the ViewPager listener. It starts at 0.
     */
    private int currentPosition;
    private Dialog publishDialog;
    private Dialog loadingDialog;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Month keys in page order, used for the header text. Index i belongs to fragments index i.
     */
    private List<String> months = new ArrayList<>();
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.fl_month_last)
    FrameLayout fl_month_last;
    @BindView(R.id.fl_month_next)
    FrameLayout fl_month_next;

    @Override
    public void hideLoading() {
        // Paired with showEmpty, which shows this same loading dialog.
        loadingDialog.dismiss();
    }

    @Override
    public void showHomeWorks(List<HashMap<String, ArrayList<GeneralBean.PaperBean.HomeWork>>> monthBeans, String paperIds, int difficulty) {
        for (int i = 0; i < monthBeans.size(); i++) {
            CalendarFragment calendarFragment = CalendarFragment.newInstance();
            Bundle bundle = new Bundle();
            // Each map from GeneralPresenter holds a single month key, so this loop runs once per
            // page and months stays aligned with fragments.
            for (Map.Entry<String, ArrayList<GeneralBean.PaperBean.HomeWork>> entry : monthBeans.get(i).entrySet()) {
                bundle.putString("date", entry.getKey());
                bundle.putString("paperIds", paperIds);
                bundle.putInt("difficulty", difficulty);
                bundle.putParcelableArrayList("homeWorkList", entry.getValue());
                months.add(entry.getKey());
            }
            calendarFragment.setArguments(bundle);
            fragments.add(calendarFragment);
        }
        pagerAdapter = new MyBaseFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        // Keeping every page alive means each fragment has run onCreateView and built its calendar
        // before publish reads getCalendarList from all of them.
        mViewPager.setOffscreenPageLimit(fragments.size());

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                currentPosition = i;
                // The header shows the second dash-separated field of the month key, followed by
                // the month character.
                tv_month.setText(months.get(i).split("-")[1] + "月");
            }

            @Override
            public void onPageSelected(int i) {
                currentPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public void showEmpty() {
        loadingDialog.show();
    }

    @Override
    protected LinearLayout getToolbar() {
        return toolbar;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to the page on screen. The fragment itself returns early when the
        // Intent is null.
        CalendarFragment calendarFragment = (CalendarFragment) fragments.get(currentPosition);
        calendarFragment.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        ButterKnife.bind(this);
        initToolbar("练习概况", R.mipmap.lx_03_11);
        giveTask = getIntent().getParcelableExtra("giveTaskBean");
        // The loading dialog must exist before loadStatistics runs, because its first step calls
        // showEmpty to show the dialog.
        loadingDialog = DialogUtils.createLoadingDialog(this, "数据正在加载,请稍候...");
        loadingDialog.setCancelable(false);
        initPresenter();
        presenter.loadStatistics(giveTask);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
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

    @OnClick(R.id.fl_month_last)
    public void toMonthLast(View view) {
        // Already on the first month, so there is nothing to go back to.
        if (currentPosition == 0) {
            return;
        }
        mViewPager.setCurrentItem(currentPosition - 1);
    }

    @OnClick(R.id.fl_month_next)
    public void toMonthNext(View view) {
        if (currentPosition == 2) return;
        mViewPager.setCurrentItem(currentPosition + 1);
    }


    @OnClick(R.id.tv_publish)
    public void toPublish(View view) {
        publishDialog = DialogUtils.createConfirmDialog(this, "一旦发布不可修改，是否在设定时间发布？", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishDialog.dismiss();
                // Builds two parallel comma-terminated strings over all pages in order. For
                // example, two matched cells with paper ids p1, p2 and show dates d1, d2 give
                // "p1,p2," and "d1,d2,".
                String paperIds = "";
                String showDates = "";
                for (int i = 0; i < fragments.size(); i++) {
                    CalendarFragment calendarFragment = (CalendarFragment) fragments.get(i);
                    List<CanendarBean> canendarBeans = calendarFragment.getCalendarList();
                    for (CanendarBean canendarBean : canendarBeans) {
                        paperIds += canendarBean.getPaperId() + ",";
                        showDates += canendarBean.getShowDate() + ",";
                    }
                }
                presenter.publishTask(giveTask, paperIds, showDates);
            }
        });
        publishDialog.show();
    }

    public void initPresenter() {
        // GeneralRepository's shared instance is the data source handed to the presenter.
        presenter = new GeneralPresenter(this, GeneralRepository.getInstance());
        presenter.attachView(this);
    }

}
