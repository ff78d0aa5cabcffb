/*
 * Shows a teacher how a class did on one paper, in two tabs (completed and uncompleted) plus a
 * completion-rate label. onCreate binds the views, handles a one-time guide overlay, builds the
 * tabs from intent extras and creates the presenter. onResume then asks the presenter to load, and
 * the presenter calls back through the WorkStateView methods, each of which forwards a list to the
 * matching fragment. praise, urge and sendRedo let the fragments hand lists back to the presenter.
 * The presenter is detached in onDestroy.
 */
package com.misalia.pgmath.teacher.workstate;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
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
import com.misalia.pgmath.beans.WorkStateBean;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.base.MyBaseFragmentAdapter;
import com.misalia.pgmath.framework.utils.DensityUtils;
import com.misalia.pgmath.framework.utils.DialogUtils;
import com.misalia.pgmath.framework.utils.SpUtils;
import com.misalia.pgmath.framework.utils.TabLayoutUtil;
import com.misalia.pgmath.teacher.workstate.detail.WorkStateDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class WorkStateActivity extends BaseActivity implements WorkStateView {
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_donerate)
    TextView tv_donerate;
    /**
     * Both fragments are created in initTabs and receive every list the presenter delivers, so
     * they must exist before the first load returns.
     */
    private FinishFragment finishFragment;
    private NoFinishFragment noFinishFragment;
    private MyBaseFragmentAdapter tabAdapter;
    private List<Fragment> fragments=new ArrayList<>();
    private List<String> titles=new ArrayList<>();
    private String classNo;
    private String paperId;
    private Dialog loadingDialog;
    private WorkStatePresenter presenter;
    private Dialog tipDialog;
    private String paperName;
    private String date;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    protected LinearLayout getToolbar() {
        return toolbar;
    }

    /**
     * Reads class, paper id, paper name and date from the launching intent. onResume and
     * lookDetail reuse these fields, so this must run first. Both fragments share one Bundle that
     * holds only the date.
     */
    private void initTabs(){
        classNo=getIntent().getStringExtra("classNo");
        paperId = getIntent().getStringExtra("paperId");
        paperName = getIntent().getStringExtra("paperName");
        date = getIntent().getStringExtra("date");

        // The title is the date string followed directly by the paper name, with no separator
        // between them.
        initToolbar(date + paperName,2131230841);

        titles.add("已完成");
        Bundle bundle=new Bundle();
        bundle.putString("date",date);
        finishFragment=FinishFragment.newInstance();
        finishFragment.setArguments(bundle);
        fragments.add(finishFragment);
        titles.add("未完成");
        noFinishFragment=NoFinishFragment.newInstance();
        noFinishFragment.setArguments(bundle);
        fragments.add(noFinishFragment);

        // Titles and fragments are added in the same order, so page 0 is the completed tab and
        // page 1 is the uncompleted tab.
        tabAdapter=new MyBaseFragmentAdapter(getSupportFragmentManager(),fragments,titles);
        mViewPager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(mViewPager);

        // Posted so the indicator is adjusted only after the tab layout has been laid out.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutUtil.setIndicator(tabLayout,50,50);
            }
        });
        // Child 0 of a TabLayout is its strip of tab views. Setting dividers on that strip draws
        // one divider between the two tabs.
        LinearLayout tab=(LinearLayout)tabLayout.getChildAt(0);//获取tab容器
        tab.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        tab.setDividerDrawable(ContextCompat.getDrawable(this,2131230964));
        tab.setDividerPadding(DensityUtils.dp2px(this,15.0F));
        tab.setBackgroundColor(ContextCompat.getColor(this,2131099790));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // The lists reload on every resume, so returning from another screen refreshes them. The
        // presenter shows the loading dialog only on its first load.
        presenter.loadWorkStates(classNo,paperId,date);
    }

    @Override
    protected void onPause() {
        //得用umeng的analytics库函数在此页面记录数据
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.btn_look_detail)
    public void lookDetail(View view){
        // The detail screen gets the class, paper id and paper name, but not the date.
        Intent intent=new Intent(this, WorkStateDetailActivity.class);
        intent.putExtra("classNo",classNo);
        intent.putExtra("paperId",paperId);
        intent.putExtra("paperName",paperName);
        startActivity(intent);
    }

    public void praise(List<WorkStateBean.WorkBean> items){
        presenter.praise(items);
    }

    public void urge(List<WorkStateBean.WorkBean> items){
        presenter.urge(items);
    }

    public void sendRedo(List<WorkStateBean.WorkBean> items){
        presenter.sendRedo(items);
    }

    @OnClick(R.id.iv_back)
    public void back(View view){
        onBackPressed();
    }

    @BindView(R.id.iv_guide_teacher_workstate)
    ImageView iv_guide_teacher_workstate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427403);

        ButterKnife.bind(this);

        // The guide overlay shows while the stored flag is true, and true is the default when
        // nothing is stored yet.
        if ((boolean)SpUtils.get(this, IntentKeys.spName, IntentKeys.guideTeacherWorkstate,true)){
            iv_guide_teacher_workstate.setVisibility(View.VISIBLE);
        }else {
            iv_guide_teacher_workstate.setVisibility(View.GONE);
        }
        // 引导图按下后隐藏，并记住不再显示
        iv_guide_teacher_workstate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch is consumed by returning true, so the overlay blocks the views
                // beneath it. The first press stores false, so the overlay stays hidden on later
                // visits.
                if (event.getAction()== MotionEvent.ACTION_DOWN){
                    SpUtils.put(WorkStateActivity.this, IntentKeys.spName, IntentKeys.guideTeacherWorkstate,false);
                    iv_guide_teacher_workstate.setVisibility(View.GONE);
                }
                return true;
            }
        });

        // initTabs must run before onResume, because it sets the class, paper and date used there.
        // The loading dialog is created before onResume calls showLoading.
        initTabs();
        initPresenter();

        loadingDialog=DialogUtils.createLoadingDialog(this,"数据正在加载，请稍候...");
    }

    public void initPresenter(){
        presenter= new WorkStatePresenter(this, ServiceProvider.getInstance());
        presenter.attachView(this);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // hide keeps the dialog object, so the next showLoading can reuse it.
        if (loadingDialog.isShowing()){
            loadingDialog.hide();
        }
    }

    @Override
    public void showTipDialog(String msg) {
        // A new message dialog is built on each call and kept in tipDialog so that its button can
        // dismiss it.
        tipDialog=DialogUtils.createMessageDialog(this, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
            }
        });
        tipDialog.show();
    }

    @Override
    public void showCompletedList(List<WorkStateBean.WorkBean> items) {
        finishFragment.setNormalItems(items);
    }

    @Override
    public void showEightyPercentList(List<WorkStateBean.WorkBean> items) {
        finishFragment.setEightyItems(items);
    }

    @Override
    public void showFiftyPercentList(List<WorkStateBean.WorkBean> items) {
        finishFragment.setFiftyItems(items);
    }

    @Override
    public void showBelowList(List<WorkStateBean.WorkBean> items) {
        finishFragment.setBelowItems(items);
    }

    @Override
    public void showNoSeriousList(List<WorkStateBean.WorkBean> items) {
        finishFragment.setAbnormalItems(items);
    }

    @Override
    public void showUncompletedList(List<WorkStateBean.WorkBean> items) {
        noFinishFragment.setItems(items);
    }

    /**
     * rate holds only the digits, and a "%" is appended here. The digits are drawn at 30dp and the
     * sign at 14dp. For example, "85" becomes "85%", with 30dp on indices 0 to 2 and 14dp on 2 to
     * 3.
     */
    @Override
    public void showCompletionRate(String rate) {
        int start=0;
        int end=rate.length();
        String str=rate+"%";
        SpannableString sStr=new SpannableString(str);
        sStr.setSpan(new AbsoluteSizeSpan(30,true),start,end,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        sStr.setSpan(new AbsoluteSizeSpan(14,true),end,str.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        tv_donerate.setText(sStr);
    }
}
