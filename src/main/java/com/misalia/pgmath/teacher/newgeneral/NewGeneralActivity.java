/*
 * Builds a screen from a horizontal class list, a month-paged calendar and a vertical task list.
 * onCreate reads a map of month keys to task beans and a PublishTaskBean from the intent. It
 * builds one NewCalendarFragment per month for the ViewPager, then hands the months, the map and
 * the bean to NewGeneralPresenter, which fills the lists through the NewGeneralView callbacks.
 * Paging to a month asks the presenter for that month's tasks. A date tapped in the task list is
 * highlighted in the visible calendar page, and a date tapped in a calendar page goes to the
 * presenter. Publishing needs a confirm dialog before presenter.publish runs.
 */
package com.misalia.pgmath.teacher.newgeneral;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseActivity;
import com.misalia.pgmath.base.MyBaseFragmentAdapter;
import com.misalia.pgmath.beans.NewGeneralBean;
import com.misalia.pgmath.beans.PublishTaskBean;
import com.misalia.pgmath.beans.SetProblemBean;
import com.misalia.pgmath.framework.utils.DialogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class NewGeneralActivity extends BaseActivity implements NewGeneralView {
    @BindView(R.id.toolbar) LinearLayout toolbar;
    @BindView(R.id.mViewPager) ViewPager mViewPager;
    @BindView(R.id.mClassRecyclerView) RecyclerView mClassRecyclerView;
    @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.tv_month) TextView tv_month;
    @BindView(R.id.tv_selectedNum) TextView tv_selectedNum;

    private List<String> months;//月份
    private Dialog loadingDialog;//加载提示
    private Dialog publishDialog;//发布提示
    /**
     * Index into months and fragments of the page on screen. It starts at the current month and
     * then follows onPageSelected.
     */
    private int currentPosition;//当前选中的月份位置
    /**
     * Keyed by "yyyy-MM" month strings, as looked up with monthStr in initCalendarPager. It is
     * filled from the intent extra "dateHash".
     */
    private HashMap<String,ArrayList<NewGeneralBean>> dateHashMap;
    /**
     * Parallel to months: fragment i shows month i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private MyBaseFragmentAdapter pagerAdapter;
    private NewGeneralPresenter presenter;
    private ClassAdapter classAdapter;
    private NewGeneralAdapter generalAdapter;

    @Override
    protected LinearLayout getToolbar() {
        return toolbar;
    }

    private void initRecyclers(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mClassRecyclerView.setLayoutManager(layoutManager);
        mClassRecyclerView.setHasFixedSize(true);

        DefaultItemAnimator animator = new DefaultItemAnimator();
        mClassRecyclerView.setItemAnimator(animator);

        classAdapter = new ClassAdapter(this);
        mClassRecyclerView.setAdapter(classAdapter);



        LinearLayoutManager recyclerManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(recyclerManager);
        mRecyclerView.setHasFixedSize(true);

        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        mRecyclerView.setItemAnimator(itemAnimator);

        generalAdapter = new NewGeneralAdapter(this);
        mRecyclerView.setAdapter(generalAdapter);
        // Dates tapped in the task list are sent to the calendar page currently shown.
        generalAdapter.setDateListener(new DateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                showDateInCalendar(date);
            }
        });
    }

    /**
     * 初始化日历Fragment的Pager
     */
    private void initCalendarPager(){
        // Used first for today's year and month, then reset on each loop pass to step through
        // months.
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to match the two-digit month that
        // SimpleDateFormat "MM" prints.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;//自动减一

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        months = new ArrayList<>();
        // Adds the 12 months before the current one, oldest first. The next loop adds the current
        // month and the 6 after it, giving 19 entries in the form "yyyy-MM-01" with the current
        // month at index 12.
        for (int i = 12; i > 0; i--) {
            // Reset to now on each pass, because add changes the calendar in place and every
            // offset is counted from today, not from the previous step.
            calendar.setTime(new Date());
            calendar.add(Calendar.MONTH, -i);
            Date date = calendar.getTime();
            months.add(simpleDateFormat.format(date) + "-01");
        }

        for (int i = 0; i < 7; i++) {
            calendar.setTime(new Date());
            calendar.add(Calendar.MONTH, i);
            Date date = calendar.getTime();
            months.add(simpleDateFormat.format(date) + "-01");
        }
        for (int i = 0; i < months.size(); i++) {
            String month = months.get(i);
            // Drops the "-01" day suffix, so "yyyy-MM-01" becomes the "yyyy-MM" key used to look
            // up that month's tasks.
            String monthStr = month.substring(0, month.lastIndexOf("-"));
            NewCalendarFragment fragment = NewCalendarFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("month",month);
            // Months missing from the map get an empty list, so every fragment receives a non-null
            // dateList.
            bundle.putSerializable("dateList",dateHashMap.containsKey(monthStr)?dateHashMap.get(monthStr):new ArrayList<NewGeneralBean>());
            fragment.setArguments(bundle);
            fragments.add(fragment);
            //默认显示的月份
            if (month.equals(currentYear + "-" + (currentMonth < 10 ? "0" + currentMonth : currentMonth) + "-01")) {
                // The comparison builds the current month in the same yyyy-MM-01 form and
                // zero-pads months below 10, so only index 12 matches.
                currentPosition = i;
            }
        }

        pagerAdapter = new MyBaseFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(currentPosition);
        // split("-")[1] is the two-digit month part, shown with the 月 suffix.
        tv_month.setText(months.get(currentPosition).split("-")[1] + "月");

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Kept in step with the pager so that showDateInCalendar targets the page on
                // screen.
                currentPosition = i;//切换月份

                tv_month.setText(months.get(i).split("-")[1] + "月");
                //对选中的数据进行操作
                presenter.showTasksAt(currentPosition);//显示任务
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void refreshItem(int position) {
        // scrollToPosition only brings the row into view. The following scrollToPositionWithOffset
        // with offset 0 aligns the row's top with the top of the list.
        mRecyclerView.scrollToPosition(position);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        linearLayoutManager.scrollToPositionWithOffset(position,0);
    }

    @Override
    public void showSelectedInfo(String info) {
        tv_selectedNum.setText(info);
    }

    @Override
    public void showClasses(List<SetProblemBean.ClassListBean> classList) {
        classAdapter.setClassList(classList);
    }

    public void showDateInCalendar(String date){
        // The cast holds because every entry in fragments is a NewCalendarFragment.
        NewCalendarFragment fragment = (NewCalendarFragment) fragments.get(currentPosition);
        fragment.selectDate(date);
    }

    public void onDateSelected(String date){
        // Called by calendar pages when a non-empty, selected date is tapped.
        presenter.selectDate(date);
    }

    @Override
    public void showTasks(List<NewGeneralBean> taskList) {
        generalAdapter.setItems(taskList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427389);
        ButterKnife.bind(this);

        initToolbar("练习预览",2131230841);
        initRecyclers();

        initPresenter();
        // Must be read before initCalendarPager, which looks up each month in this map.
        dateHashMap = (HashMap) getIntent().getSerializableExtra("dateHash");
        PublishTaskBean publishTaskBean = getIntent().getParcelableExtra("publishTaskBean");
        // Runs before presenter.init, because it fills months and sets currentPosition to the
        // current month.
        initCalendarPager();
        presenter.init(months,dateHashMap,publishTaskBean);
        // Loads tasks for the starting month. The page listener was added after setCurrentItem, so
        // it was never called for this page.
        presenter.showTasksAt(currentPosition);

        loadingDialog = DialogUtils.createLoadingDialog(this, "数据正在加载，请稍候...");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @OnClick(R.id.tv_publish)
    public void toPublish(View view){
        // The dialog is kept in a field so that both button listeners can dismiss it; only the
        // confirm button goes on to presenter.publish.
        publishDialog = DialogUtils.createConfirmDialog(this, "一旦发布不可修改，是否在设定时间发布？", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishDialog.dismiss();
                presenter.publish();
            }
        });
        publishDialog.show();
    }

    // Creates the presenter and attaches this view to it
    public void initPresenter() {
        // Passes this activity and the repository singleton. attachView follows so the presenter
        // can call back into this view.
        presenter = new NewGeneralPresenter(this,
                GeneralTaskRepositoryImpl.getInstance());
        presenter.attachView(this);
    }
}
