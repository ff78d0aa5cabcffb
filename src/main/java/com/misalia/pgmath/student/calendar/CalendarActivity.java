/*
 * Practice overview screen in which a ViewPager holds one CalendarFragment per month, from twelve
 * months back to six months ahead. A label shows the month of the page in view. onCreate binds
 * views, sets the toolbar, opens a loading dialog, creates the presenter and builds the pages.
 * Each fragment gets its month as a "date" argument in yyyy-MM-01 form. onResume reports a page
 * view through the presenter each time the screen returns to the front.
 */
package com.misalia.pgmath.student.calendar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseActivity;
import com.misalia.pgmath.base.MyBaseFragmentAdapter;
import com.misalia.pgmath.framework.utils.DialogUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarActivity extends BaseActivity implements CalendarActivityView {
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> months = new ArrayList<>();
    private MyBaseFragmentAdapter pagerAdapter;
    /**
     * Index of the page in view; it is set to the current month's page at start and updated on
     * every scroll and selection.
     */
    private int currentIndex;
    private CalendarActivityPresenter presenter;


    @Override
    protected LinearLayout getToolbar() {
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427373);
        ButterKnife.bind(this);
        initToolbar("练习概况", 2131230841);
        DialogUtils.createLoadingDialog(this, "数据正在加载，请稍候...");
        initPresenter();
        initCalendar();
    }

    private void initCalendar() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        months = new ArrayList<>();
        // the 12 months before the current one
        for (int i = 12; i > 0; i--) {
            // The calendar is reset to now on each pass, so every offset counts from the current
            // month and not from the previous iteration's result.
            calendar.setTime(new Date());
            calendar.add(Calendar.MONTH, -i);
            Date date = calendar.getTime();
            months.add(sdf.format(date) + "-01");
        }
        // the current month and the 6 after it
        for (int i = 0; i < 7; i++) {
            calendar.setTime(new Date());
            calendar.add(Calendar.MONTH, i);
            Date date = calendar.getTime();
            months.add(sdf.format(date) + "-01");
        }
        for (int i = 0; i < months.size(); i++) {
            CalendarFragment fragment = CalendarFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("date", months.get(i));
            fragment.setArguments(bundle);
            fragments.add(fragment);
            // Picks the entry equal to the current month; with 12 earlier months first, this is
            // index 12 of the 19 entries. The zero pad makes month 3 compare as "03", matching the
            // yyyy-MM format.
            if (months.get(i).equals(year + "-" + ((month < 10) ? ("0" + month) : month) + "-01")) {
                currentIndex = i;
            }
        }
        pagerAdapter = new MyBaseFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(currentIndex);
        // split("-")[1] takes the month part, so an entry ending in -03-01 shows "03" followed by
        // 月.
        tv_month.setText(months.get(currentIndex).split("-")[1] + "月");
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Updating the label here as well as in onPageSelected makes it follow the drag
                // before the page settles.
                currentIndex = position;
                String month = months.get(position).split("-")[1];
                tv_month.setText(month + "月");
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
        // Runs on every resume, so coming back to this screen sends another page-view report.
        presenter.reportPageView();
    }

    public void initPresenter() {
        presenter = new CalendarActivityPresenter(CalendarActivity.this, CalendarRepository.getInstance());
        presenter.attachView(this);
    }
}
