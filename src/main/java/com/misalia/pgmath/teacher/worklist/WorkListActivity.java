/*
 * Shows a class's homework by month: one CalendarFragment per month in a ViewPager, with previous
 * and next buttons and a month label. onCreate reads classNo from the intent, creates the
 * presenter and the loading dialog, then asks the presenter to load the list. The presenter
 * answers through showWorkList, which builds the pages. A first-run guide image stays up until it
 * is touched, and the dismissal is saved in shared preferences.
 */
package com.misalia.pgmath.teacher.worklist;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseActivity;
import com.misalia.pgmath.base.MyBaseFragmentAdapter;
import com.misalia.pgmath.beans.WorkListBean;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.DialogUtils;
import com.misalia.pgmath.framework.utils.SpUtils;
import com.misalia.pgmath.teacher.alldata.AllDataActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkListActivity extends BaseActivity implements WorkListView {


    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.tv_month)
    TextView tv_month;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.fl_month_last)
    FrameLayout fl_month_last;
    @BindView(R.id.fl_month_next)
    FrameLayout fl_month_next;
    @BindView(R.id.iv_guide_teacher_worklist)
    ImageView iv_guide_teacher_worklist;
    /**
     * fragments and months are filled in the same loop. With one entry per map, months.get(i) is
     * the label for page i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> months = new ArrayList<>();
    private WorkListPresenter presenter;
    private MyBaseFragmentAdapter pagerAdapter;
    /**
     * Set by the page listener; read by the month buttons.
     */
    private int currentPosition;
    /**
     * Created in onCreate before loadWorkList, so it exists whenever the presenter calls
     * showLoading or hideLoading.
     */
    private Dialog loadingDialog;
    private String classNo;


    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }




    @Override
    public void showWorkList(List<HashMap<String, ArrayList<WorkListBean.HomeWorkBean.HomeWork>>> list) {
        // Each list element becomes one page, built from its map entry: the month key and that
        // month's homework.
        for (int i = 0; i < list.size(); i++) {
            CalendarFragment fragment = CalendarFragment.newInstance();

            // These keys must match the ones CalendarFragment reads in onCreateView.
            Bundle date = new Bundle();
            for (Map.Entry<String, ArrayList<WorkListBean.HomeWorkBean.HomeWork>> entry : list.get(i).entrySet()) {
                date.putString("date", entry.getKey());
                date.putString("classNo", classNo);
                date.putParcelableArrayList("homeWorkList", entry.getValue());
                months.add(entry.getKey());
            }

            fragment.setArguments(date);
            fragments.add(fragment);
        }

        // The adapter is set only after every fragment is built; calling this method again appends
        // to the existing lists.
        pagerAdapter = new MyBaseFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                // Takes the month part of the key, so a key Y-03 shows "03" followed by the month
                // character.
                tv_month.setText(months.get(position).split("-")[1] + "月");

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    @Override
    protected LinearLayout getToolbar() {
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worklist);
        ButterKnife.bind(this);
        initToolbar("全部练习", R.drawable.return_button);

        // Defaults to true, so the guide shows until the flag is saved as false.
        boolean isGuide = (Boolean) SpUtils.get(this, IntentKeys.spName, IntentKeys.guideTeacherWorklist, true);
        iv_guide_teacher_worklist.setVisibility(isGuide ? View.VISIBLE : View.GONE);
        iv_guide_teacher_worklist.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The first press both hides the guide and saves the flag, so it does not return
                // on later launches.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    SpUtils.put(WorkListActivity.this, IntentKeys.spName, IntentKeys.guideTeacherWorklist, false);
                    iv_guide_teacher_worklist.setVisibility(View.GONE);
                }

                // Returning false leaves the touch unconsumed, so normal handling continues.
                return false;
            }
        });

        classNo = getIntent().getStringExtra("classNo");

        // This creates and attaches the presenter. It must run before
        // loadWorkList uses the presenter.
        initPresenter();

        // Must exist before loadWorkList is called just below.
        loadingDialog = DialogUtils.createLoadingDialog(this, "数据正在加载,请稍候..");

        presenter.loadWorkList(classNo);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches so the presenter no longer calls into this destroyed activity.
        presenter.detachView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume so MobclickAgent can track the time spent on this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }


    @OnClick(R.id.tv_all_data_analyse)
    public void toAlldata(View view) {
        // Passes the same classNo on to AllDataActivity.
        Intent intent = new Intent(this, AllDataActivity.class);
        intent.putExtra("classNo", classNo);
        startActivity(intent);
    }

    @OnClick(R.id.fl_month_last)
    public void toMonthLast(View view) {
        // Stops at the first page.
        if (currentPosition != 0) {
            mViewPager.setCurrentItem(currentPosition - 1);
        }
    }

    @OnClick(R.id.fl_month_next)
    public void toMonthNext(View view) {
        // Forward movement stops at index 2, the third page, whatever the number of pages built.
        if (currentPosition != 2) {
            mViewPager.setCurrentItem(currentPosition + 1);
        }
    }


    /**
     * 创建并绑定Presenter
     */
    public void initPresenter() {
        presenter = new WorkListPresenter(this, WorkListModelImpl.getInstance());
        presenter.attachView(this);
    }
}
