/*
 * Screen where a teacher picks the days a task is published on. onCreate binds views, sets up the
 * toolbar, creates the presenter, hands it the PublishTaskBean from the intent, and only then
 * builds the month pages. Each page is a NewCalendarFragment that reports picked days through
 * addSelectedDate and removeSelectedDate, which forward to the presenter. The presenter reports
 * back through showSelectedSummary. Leaving by the back button or back key goes through a confirm
 * dialog.
 */
package com.misalia.pgmath.teacher.selectdate;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseActivity;
import com.misalia.pgmath.base.MyBaseFragmentAdapter;
import com.misalia.pgmath.beans.PublishTaskBean;
import com.misalia.pgmath.framework.utils.DialogUtils;
import com.misalia.pgmath.framework.utils.StatusBarUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SelectDateActivity extends BaseActivity implements SelectDateView {
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.tv_selectedNum)
    TextView tv_selectedNum;

    private SelectDatePresenter presenter;

    /**
     * Each entry is "yyyy-MM-01" for one page; its index matches fragments and the pager position.
     */
    private List<String> monthDates;
    private MyBaseFragmentAdapter pagerAdapter;
    private int currentIndex;
    private Dialog exitDialog;

    private List<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * Builds nineteen pages: the twelve months before this one, this month and the six after it.
     */
    private void initMonthPages() {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1; // 注意，Month从零开始数

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        monthDates = new ArrayList<String>();

        for (int i = 12; i > 0; i--) {
            // The calendar is reset to now on each pass, so the offsets -12 to -1 do not add up.
            calendar.setTime(new Date());
            calendar.add(Calendar.MONTH, -i);
            Date YearAgo = calendar.getTime();
            monthDates.add(sdf.format(YearAgo) + "-01");
        }
        // i runs 0 to 6, so the first entry here is the current month.
        for (int i = 0; i < 7; i++) {
            calendar.setTime(new Date());
            calendar.add(Calendar.MONTH, i);
            Date YearAgo = calendar.getTime();
            monthDates.add(sdf.format(YearAgo) + "-01");
        }
        for (int i = 0; i < monthDates.size(); i++) {
            Fragment fragment = NewCalendarFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("date", (String) monthDates.get(i));
            fragment.setArguments(bundle);
            fragments.add(fragment);
            // The current month's string is rebuilt with a padded month to match the formatter, so
            // currentIndex ends as 12, the first entry of the second loop.
            if (monthDates.get(i).equals(currentYear + "-" + (currentMonth < 10 ? "0" + currentMonth : currentMonth) + "-01")) {
                currentIndex = i;
            }
        }
        pagerAdapter = new MyBaseFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(currentIndex);
        // The label is the month part plus "月": a "yyyy-07-01" page shows "07月".
        tv_month.setText(((String) monthDates.get(currentIndex)).split("-")[1] + "月");
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tv_month.setText(((String) monthDates.get(position)).split("-")[1] + "月");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Cancel only closes the dialog. Confirm closes it and calls onBackPressed, which does not
        // pass through onKeyDown, so the dialog is not shown again.
        exitDialog = DialogUtils.createConfirmDialog(this, "练习未发布，设置内容将不会保存", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                onBackPressed();
            }
        });
    }

    @Override
    protected LinearLayout getToolbar() {
        return toolbar;
    }

    /**
     * Set in onCreate to the latest created instance.
     */
    public  static  SelectDateActivity instance = null;
    @Override
    protected void initToolbar(String title, int iconResId) {
        StatusBarUtils.setStatusBar(this, false, false);
        LinearLayout toolbar = getToolbar();
        // The toolbar gets a top margin the height of the status bar, so its content sits below
        // the status bar.
        LinearLayout.LayoutParams toolbarLp = new LinearLayout.LayoutParams(toolbar.getLayoutParams());
        toolbarLp.setMargins(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        toolbar.setLayoutParams(toolbarLp);
        setToolbarContent(title, iconResId);
    }

    @Override
    public void showSelectedSummary(String summary) {
        tv_selectedNum.setText(summary);
    }

    @Override
    protected void setToolbarContent(String title, int iconRes) {

        ImageView imageView = (ImageView) findViewById(R.id.iv_headportrait);
        imageView.setBackgroundResource(iconRes);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(title);
    }

    @OnClick(R.id.leftButton)
    public void goBack(View v) {
        exitDialog.show();
    }


    /**
     * Called by a calendar page's listener for each day that becomes selected.
     */
    public void addSelectedDate(String date) {
        presenter.selectDate(date);
    }


    public void removeSelectedDate(String date) {
        presenter.deselectDate(date);
    }


    /**
     * Hands the picked days to the presenter for publishing.
     */
    @OnClick(R.id.tv_released)
    public void navigateTopreview(View v) {
        presenter.distributePapers();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_date);
        instance = this;
        ButterKnife.bind(this);
        initToolbar("选择日期（阶段发布）", R.drawable.back_orange_raius24);
        // This creates the presenter. It must run before setPublishTaskBean and
        // before any page can call addSelectedDate.
        initPresenter();
        // The presenter receives the task bean before any page exists, so it is set before the
        // first date can arrive.
        PublishTaskBean publishTaskBean = getIntent().getParcelableExtra("publishTaskBean");
        presenter.setPublishTaskBean(publishTaskBean);
        initMonthPages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The confirm dialog is shown, and the key is consumed so the screen stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitDialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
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

    public void initPresenter() {
        // The presenter gets this activity and the shared SelectDateModel instance, then is
        // attached as the view.
        presenter = new SelectDatePresenter(this, SelectDateModel.getInstance());
        presenter.attachView(this);
    }
}
