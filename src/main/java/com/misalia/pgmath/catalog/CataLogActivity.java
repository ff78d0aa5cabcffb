/*
 * Shows one catalog page per course in a swipeable ViewPager, with a row of dot indicators.
 * onCreate reads the start index and the course list from the Intent, binds the views, and only
 * then builds the dots and the pages. The dots must exist before the pager is set up, because the
 * page-change callback indexes into dotViews. Each page is a CataLogFragment given its course and
 * position in a Bundle. A page change moves the highlight to the matching dot, and pause and
 * resume are reported to Umeng analytics.
 */
package com.misalia.pgmath.catalog;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseActivity;
import com.misalia.pgmath.base.MyBaseFragmentAdapter;
import com.misalia.pgmath.beans.CourseBean;
import com.misalia.pgmath.widgets.RotationPageTransformer;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CataLogActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.ll_dot)
    LinearLayout ll_dot;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * One dot per course, at the same index as its page. Per the existing code comments, a
     * disabled dot is the highlighted one.
     */
    private ImageView[] dotViews;
    private int currentIndex;

    private List<Fragment> fragments = new ArrayList<>();
    private List<CourseBean.ListBean> courseList = new ArrayList<>();

    private MyBaseFragmentAdapter pagerAdapter;

    /**
     * 创建多个点
     */
    private void initDots() {
        // Needs courseList already read from the Intent, at least one course, and currentIndex
        // within range, because dotViews[currentIndex] is read after the loop.
        dotViews = new ImageView[courseList.size()];
        for (int i = 0; i < dotViews.length; i++) {
            ImageView imageView = new ImageView(this);
            // Sizes and margins are raw pixels, not dp. Each dot takes 25 + 5 + 5 = 35 px of width
            // in the row.
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(25, 25);
            // 设置每个小圆点左右的间距
            imgParams.setMargins(5, 0, 5, 0); // 分别表示左上右下进行偏移
            imageView.setLayoutParams(imgParams);
            imageView.setBackgroundResource(R.drawable.switch_selecter);
            //添加imageView到指示器布局
            ll_dot.addView(imageView);
            //将生成的imageView添加到数组，方便更新控制
            dotViews[i] = imageView;
        }
        //初始状态为高亮
        dotViews[currentIndex].setEnabled(false);
    }

    private void initViewPager() {
        for (int i = 0; i < courseList.size(); i++) {
            CataLogFragment cataLogFragment = new CataLogFragment();
            Bundle pageBundle = new Bundle();
            // The keys "course" and "Index" must match the ones CataLogFragment.onCreate reads.
            pageBundle.putSerializable("course", courseList.get(i));
            pageBundle.putInt("Index", i);
            cataLogFragment.setArguments(pageBundle);
            fragments.add(cataLogFragment);
        }

        pagerAdapter = new MyBaseFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setPageTransformer(true, new RotationPageTransformer());
        mViewPager.setPageMargin(40);
        mViewPager.addOnPageChangeListener(this);
        // The listener is already attached and the dots already exist, so a page-selected callback
        // from this call can update the indicators safely.
        mViewPager.setCurrentItem(currentIndex);
        // Keeps up to three pages on each side of the current page attached, instead of the
        // default of one.
        mViewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected LinearLayout getToolbar() {
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cata_log_activity);
        // Falls back to page 0 when the sender put no "Index" extra.
        this.currentIndex = getIntent().getIntExtra("Index", 0);
        // Unchecked cast: the sender must put a Serializable list of CourseBean.ListBean under
        // "courseList". A null list fails in initDots.
        this.courseList = (List<CourseBean.ListBean>) getIntent().getSerializableExtra("courseList");
        // Runs after setContentView so the @BindView fields resolve against the inflated layout,
        // and before initDots, which adds views to ll_dot.
        ButterKnife.bind(this);
        setToolbarContent("目录", R.drawable.back);
        initDots();

        initViewPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Enables every dot, then disables only the selected one, so exactly one dot is
        // highlighted. For example, moving to page 2 of 4 enables dots 0, 1 and 3 and disables dot
        // 2.
        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i].setEnabled(true);//全部取消高亮
        }
        dotViews[position].setEnabled(false);//设置位置为高亮

    }

    @Override
    public void onPageScrollStateChanged(int state) {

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
