/*
 * Hosts a pager of month calendars for one class. It lists the first day of each month from twelve
 * months back to six months ahead, creates one CalendarFragment per month with the class number
 * and name, and opens on the current month. A month label follows the selected page. A guide
 * overlay is shown until it is first touched, and that dismissal is saved in shared preferences.
 * One click target opens the all-data screen for the class.
 */
package com.misalia.pgmath.teacher.newworklist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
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
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.SpUtils;
import com.misalia.pgmath.teacher.alldata.AllDataActivity;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NewWorkListActivity extends BaseActivity implements NewWorkListView{
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    private String classNo;
    private String className;
    @BindView(2131296521)
    ViewPager mViewPager;
    private MyBaseFragmentAdapter pagerAdapter;
    private List<String> months;
    @BindView(2131296711)
    TextView tv_month;
    @BindView(2131296464)
    ImageView iv_guide_teacher_worklist;
    /**
     * Index into months and fragments of the page in view. It is set to the current month during
     * setup and updated on page changes.
     */
    private int currentIndex;
    private List<Fragment> fragments = new ArrayList<>();
    private NewWorkListPresenter presenter;

    @Override
    protected LinearLayout getToolbar() {
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427391);
        ButterKnife.bind(this);

        initToolbar("全部练习", 2131230841);

        classNo = getIntent().getStringExtra("classNo");
        className = getIntent().getStringExtra("className");

        // This method only creates and attaches the presenter. It must run
        // before onDestroy, which calls presenter.detachView.
        initPresenter();


        // The flag defaults to true, so the guide shows until the touch handler below stores
        // false.
        if ((Boolean) SpUtils.get(this, IntentKeys.spName, IntentKeys.guideTeacherWorklist, true)) {
            iv_guide_teacher_worklist.setVisibility(View.VISIBLE);
        } else {
            iv_guide_teacher_worklist.setVisibility(View.GONE);
        }
        iv_guide_teacher_worklist.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the down event stores the flag. Returning true consumes every event that
                // reaches the overlay, so touches on it do not fall through to views below.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    SpUtils.put(NewWorkListActivity.this,IntentKeys.spName,IntentKeys.guideTeacherWorklist,false);
                    iv_guide_teacher_worklist.setVisibility(View.GONE);
                }
                return true;
            }
        });

        initMonthPager();

    }


    private void initMonthPager() {
        // Current year and month, used after the loops to find which entry is this month.
        Calendar calendar = Calendar.getInstance();

        int ncurrentYear = calendar.get(Calendar.YEAR);
        int ncurrentMonth = calendar.get(Calendar.MONTH) + 1;

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
        months = new ArrayList<>();
        // i from 12 down to 1 lists months oldest first, from twelve months ago through last
        // month.
        for (int i = 12; i > 0; i--) {
            // Resetting to now on each pass keeps every offset relative to today, not to the
            // previous iteration.
            calendar.setTime(new Date());
            calendar.add(Calendar.MONTH, -i);
            Date startTime = calendar.getTime();
            // Every entry is pinned to day 01 in yyyy-MM-dd form, which CalendarPresenter splits
            // and trims back to yyyy-MM.
            String monthTime = df.format(startTime) + "-01";
            months.add(monthTime);
        }
        // i from 0 to 6 adds the current month and the six after it, giving 19 entries in all.
        for (int i = 0; i < 7; i++) {
            calendar.setTime(new Date());
            calendar.add(Calendar.MONTH, i);
            Date startTime = calendar.getTime();
            String monthTime = df.format(startTime) + "-01";
            months.add(monthTime);
        }

        for (int i = 0; i < months.size(); i++) {
            Fragment fragment = CalendarFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("date", months.get(i));
            bundle.putString("classNo", classNo);
            bundle.putString("className", className);
            fragment.setArguments(bundle);
            fragments.add(fragment);

            // Builds the same yyyy-MM-01 string for today's month, zero-padding months below 10,
            // to find its page. It matches the entry added with offset 0, at index 12.
            if (months.get(i).equals(ncurrentYear + "-" + (ncurrentMonth < 10 ? "0" + ncurrentMonth : ncurrentMonth) + "-01")) {
                currentIndex = i;
            }
        }

        pagerAdapter = new MyBaseFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(currentIndex);

        // split("-")[1] is the two-digit month, so the label keeps its leading zero, as in 03月.
        tv_month.setText(months.get(currentIndex).split("-")[1] + "月");

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag this position is the leftmost page shown, which can differ from
                // the page finally chosen; onPageSelected sets it again.
                currentIndex = position;
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                tv_month.setText(months.get(position).split("-")[1] + "月");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and resumes the analytics session along with the activity's lifecycle.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Reached through the binding class's debounced click listener on the view with this id.
     */
    @OnClick(2131296657)
    public void toAlldata(View view) {
        Intent intent = new Intent(NewWorkListActivity.this, AllDataActivity.class);
        intent.putExtra("classNo", classNo);
        startActivity(intent);
    }

    public void initPresenter(){
        presenter = new NewWorkListPresenter(this, CalendarRepository.getInstance());
        presenter.attachView(this);
    }
}
