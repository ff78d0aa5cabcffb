/*
 * Shows one student's results for a paper: a correct-rate ring and percentage, the time taken, and
 * three grids of numbered questions. The three grids are filled from the presenter's select,
 * multi-select and short lists. onCreate reads paperId and date from the intent, builds the three
 * adapters and attaches a presenter. It then asks the presenter to load the detail for the
 * logged-in student's class and id. The presenter drives the WorkDetailView callbacks below,
 * hiding each section whose list is empty and filling the rest. The activity also asks
 * ApiFileCache to delete an entry for the paper, and reports pause and resume to MobclickAgent.
 */
package com.misalia.pgmath.student.workdetail;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misalia.pgmath.R;
import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.base.BaseActivity;
import com.misalia.pgmath.beans.LoginBean;
import com.misalia.pgmath.beans.WorkDetailBean;
import com.misalia.pgmath.framework.utils.ApiFileCache;
import com.misalia.pgmath.framework.utils.DateUtils;
import com.misalia.pgmath.framework.utils.DialogUtils;
import com.misalia.pgmath.widgets.view.RoundProgress;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class WorkDetailActivity extends BaseActivity implements WorkDetailView {

	@BindView(R.id.toolbar)
	LinearLayout toolbar;
	@BindView(R.id.round_progress)
	RoundProgress mRoundProgress;
	@BindView(R.id.tv_rate)
	TextView tv_rate;
	@BindView(R.id.tv_answer_time)
	TextView tv_answerTime;
	@BindView(R.id.fl_single)
	FrameLayout fl_single;
	@BindView(R.id.rv_single)
	RecyclerView mSingleList;
	@BindView(R.id.fl_more)
	FrameLayout fl_more;
	@BindView(R.id.rv_more)
	RecyclerView mMoreList;
	@BindView(R.id.fl_short)
	FrameLayout fl_answer;
	@BindView(R.id.rv_short)
	RecyclerView mAnswerList;

	private WorkDetailPresenter presenter;
	private WorkDetailAdapter singleAdapter;
	private WorkDetailAdapter moreAdapter;
	private WorkDetailAdapter answerAdapter;
	private String paperId;
	private String date;
	private Dialog loadingDialog;

	/**
	 * Each list gets its own five-column vertical grid, because a layout manager can serve only
	 * one RecyclerView. Nested scrolling is off so the grids do not scroll on their own. Fixed
	 * size tells RecyclerView that adapter changes do not alter its own size. This must run after
	 * date is read from the intent, because each adapter keeps the date it was given.
	 */
	private void initRecyclerViews() {
		GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 5, LinearLayoutManager.VERTICAL, false);
		mSingleList.setLayoutManager(gridLayoutManager1);
		mSingleList.setNestedScrollingEnabled(false);
		mSingleList.setHasFixedSize(true);
		singleAdapter = new WorkDetailAdapter(this, date);
		mSingleList.setAdapter(singleAdapter);

		GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 5, LinearLayoutManager.VERTICAL, false);
		mMoreList.setLayoutManager(gridLayoutManager2);
		mMoreList.setNestedScrollingEnabled(false);
		mMoreList.setHasFixedSize(true);
		moreAdapter = new WorkDetailAdapter(this, date);
		mMoreList.setAdapter(moreAdapter);

		GridLayoutManager gridLayoutManager3 = new GridLayoutManager(this, 5, LinearLayoutManager.VERTICAL, false);
		mAnswerList.setLayoutManager(gridLayoutManager3);
		mAnswerList.setNestedScrollingEnabled(false);
		mAnswerList.setHasFixedSize(true);
		answerAdapter = new WorkDetailAdapter(this, date);
		mAnswerList.setAdapter(answerAdapter);
	}

	@Override
	public void hideLoading() {
		loadingDialog.dismiss();
	}

	@Override
	public void setRateProgress(int progress) {
		mRoundProgress.setProgress(progress);
	}

	@Override
	public void setCorrectRate(String rate) {
		// Example: rate "85" gives digitsCount 2 and the text "85%". Characters 0 to 2 get 30 and
		// character 2 to 3 gets 14, and the true flag makes both sizes dip units.
		int digitsCount = rate.length();
		rate += "%";
		SpannableString message = new SpannableString(rate);
		//设置数字部分的字体大小
		message.setSpan(new AbsoluteSizeSpan(30, true), 0, digitsCount, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		//设置百分号的字体大小
		message.setSpan(new AbsoluteSizeSpan(14, true), digitsCount, rate.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		tv_rate.setText(message);
	}

	/**
	 * loadingDialog is created in onCreate before loadWorkDetail runs, and loadWorkDetail is the
	 * first call that reaches this method.
	 */
	@Override
	public void showLoading() {
		loadingDialog.show();
	}

	@Override
	public void setAnswerTime(String timeCost) {
		tv_answerTime.setText(timeCost);
	}

	/**
	 * Each show method replaces the matching adapter's whole list. Each hide method sets that
	 * section's frame to GONE, which also gives up its space in the layout.
	 */
	@Override
	public void showShortList(List<WorkDetailBean.QuestionBean> short_list) {
		answerAdapter.setQuestions(short_list);
	}

	@Override
	public void hideShortSection() {
		fl_answer.setVisibility(View.GONE);
	}

	@Override
	public void showSelectList(List<WorkDetailBean.QuestionBean> select_list) {
		singleAdapter.setQuestions(select_list);
	}

	@Override
	public void hideSelectSection() {
		fl_single.setVisibility(View.GONE);
	}

	@Override
	public void showMulSelectList(List<WorkDetailBean.QuestionBean> mulSelect_list) {
		moreAdapter.setQuestions(mulSelect_list);
	}

	@Override
	public void hideMulSelectSection() {
		fl_more.setVisibility(View.GONE);
	}

	@Override
	protected LinearLayout getToolbar() {
		return toolbar;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_work_detail);
		ButterKnife.bind(this);
		// Both extras come back null if the launching intent did not set them.
		paperId = getIntent().getStringExtra("paperId");
		date = getIntent().getStringExtra("date");
		initToolbar(DateUtils.formatDate(date) + "练习完成情况", R.drawable.back);
		// The adapters capture date when they are constructed, so this must follow the
		// getStringExtra call for date.
		initRecyclerViews();
		initPresenter();
		// The dialog has to exist before loadWorkDetail, because the presenter calls showLoading
		// on it straight away.
		loadingDialog = DialogUtils.createLoadingDialog(this, "数据正在加载，请稍候...");
		// Reads the class number and student id from the application's current login, so a user
		// must already be logged in. The student id also names the cache path used below.
		LoginBean.UserInfoBean userInfo = HomeWorkApplication.getLoginBean().getUserInfo();
		String stuId = userInfo.getUser_id();
		String classNo = userInfo.getClassNo();
		presenter.loadWorkDetail(paperId, classNo, stuId);
		// Asks ApiFileCache to delete the entry named by paperId under the path parts exercise and
		// stuId.
		new ApiFileCache(this).deleteFileIn(new String[]{"exercise", stuId}, paperId);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with attachView in initPresenter.
		presenter.detachView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// MobclickAgent counts time on this screen from the onResume call to the onPause call, so
		// both overrides must report to it.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@OnClick({R.id.tv_ok})
	public void tv_ok(View v) {
		// Closing this screen returns to the activity that launched it.
		finish();
	}

	/**
	 * This only builds the presenter and attaches this view.
	 */
	public void initPresenter() {
		presenter = new WorkDetailPresenter(this, WorkDetailModelImpl.getInstance());
		presenter.attachView(this);
	}

}
