/*
 * Shows a student's practice preview: three five-column grids of question numbers grouped by
 * question type, a finished or unfinished tag, and a button to continue. onCreate binds the views,
 * reads paperId and date from the launching Intent, builds the grids and attaches a
 * PreViewPresenter. Each onResume asks the presenter to load the paper, and the presenter calls
 * back into the show and hide methods here. onResume and onDestroy both call the presenter
 * unconditionally, so initPresenter must run in onCreate. The continue button leaves the choice of
 * the next screen to the presenter.
 */
package com.misalia.pgmath.student.preview;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseActivity;
import com.misalia.pgmath.beans.AnswerBean;
import com.misalia.pgmath.framework.utils.DateUtils;
import com.misalia.pgmath.framework.utils.DialogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 练习预览页（学生），按题型分组显示题号
 */
public class PreViewActivity extends BaseActivity implements PreViewView {

    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.iv_state_icon)
    ImageView iv_state_icon;
    @BindView(R.id.mSingleList)
    RecyclerView mSingleList;
    @BindView(R.id.tv_mAnswer)
    TextView tv_mAnswer;
    @BindView(R.id.tv_single)
    TextView tv_single;
    @BindView(R.id.mprAnswerList)
    RecyclerView mAnswerList;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.mMoreList)
    RecyclerView mMoreList;
    private PreViewPresenter presenter;
    /**
     * Read from the Intent in onCreate; it keys the cached paper that is reloaded on every resume.
     */
    private String paperId;
    /**
     * Used only to build the toolbar title.
     */
    private String date;
    private PreViewAdapter singleAdapter;
    private PreViewAdapter answerAdapter;
    private PreViewAdapter moreAdapter;
    /**
     * Created at the end of onCreate. showLoading and hideLoading rely on it existing, which holds
     * because the presenter only calls them from loadPaper, and loadPaper only runs from onResume.
     */
    private Dialog loadingDialog;

    @Override
    protected LinearLayout getToolbar() {
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        // Must come after setContentView so the @BindView fields resolve against the inflated
        // layout; everything below uses them.
        ButterKnife.bind(this);
        paperId = getIntent().getStringExtra("paperId");
        date = getIntent().getStringExtra("date");
        // The title is the formatted date followed by the preview suffix.
        initToolbar(DateUtils.formatDate(date) + "练习预览", 2131230841);
        initRecyclerViews();
        initPresenter();
        loadingDialog = DialogUtils.createLoadingDialog(this, "数据正在加载，请稍候...");
    }

    /**
     * 初始化列表
     */
    private void initRecyclerViews() {
        // Each list gets its own five-column GridLayoutManager and its own adapter, because a
        // LayoutManager cannot be shared between RecyclerViews.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        mSingleList.setLayoutManager(layoutManager);
        // Lets RecyclerView skip re-measuring itself when the adapter contents change.
        mSingleList.setHasFixedSize(true);
        singleAdapter = new PreViewAdapter(this);
        mSingleList.setAdapter(singleAdapter);
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 5);
        mAnswerList.setLayoutManager(layoutManager1);
        mAnswerList.setHasFixedSize(true);
        answerAdapter = new PreViewAdapter(this);
        mAnswerList.setAdapter(answerAdapter);
        GridLayoutManager layoutManager2 = new GridLayoutManager(this, 5);
        mMoreList.setLayoutManager(layoutManager2);
        mMoreList.setHasFixedSize(true);
        moreAdapter = new PreViewAdapter(this);
        mMoreList.setAdapter(moreAdapter);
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
        // Pairs with MobclickAgent.onResume so the analytics session for this page is closed.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reloaded on every resume, so returning from ExerciseActivity refreshes the answered
        // colours and the finished tag.
        presenter.loadPaper(paperId);
    }

    /**
     * 创建Presenter并绑定View
     */
    public void initPresenter() {
        // The presenter reads the logged-in user's info from the application while it is being
        // constructed.
        presenter = new PreViewPresenter(this, PreViewModelImpl.getInstance());
        presenter.attachView(this);
    }

    /**
     * 显示完成状态
     */
    @Override
    public void showFinishedIcon() {
        iv_state_icon.setBackgroundResource(R.drawable.tag_main_finish);
    }

    /**
     * 显示未完成状态
     */
    @Override
    public void showUnfinishedIcon() {
        iv_state_icon.setBackgroundResource(R.drawable.tag_main_unfinish);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showSingleList(List<AnswerBean.QuestionBean> singleQuestions) {
        // setData replaces the whole grid, so a reload never appends to the old cells.
        singleAdapter.setData(singleQuestions);
    }

    /**
     * 隐藏标题
     */
    @Override
    public void hideSingleTitle() {
        // Called only when the group is empty; the list is still set, just with no cells.
        tv_single.setVisibility(View.GONE);
    }

    @Override
    public void showAnswerList(List<AnswerBean.QuestionBean> answerQuestions) {
        answerAdapter.setData(answerQuestions);
    }

    /**
     * 隐藏标题
     */
    @Override
    public void hideAnswerTitle() {
        tv_mAnswer.setVisibility(View.GONE);
    }

    @Override
    public void showMoreList(List<AnswerBean.QuestionBean> moreQuestions) {
        moreAdapter.setData(moreQuestions);
    }

    /**
     * 隐藏标题
     */
    @Override
    public void hideMoreTitle() {
        tv_more.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_continue_task)
    public void continueTask(View view) {
        // The presenter does nothing here until a paper has loaded.
        presenter.openExercise();
    }
}
