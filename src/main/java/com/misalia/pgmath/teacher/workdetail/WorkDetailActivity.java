/*
 * Starts by reading five extras, building three identical question grids and asking the presenter
 * for the detail. The presenter answers through the WorkDetailView methods, which fill the rate
 * ring and text, the time, and each grid, or hide a section that has no questions. Praise and redo
 * both go through sendReminder, with type 0 or 1, and the reply is shown by showTip. Tapping a
 * question opens QuestionDetailActivity for that student's answer.
 */
package com.misalia.pgmath.teacher.workdetail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseActivity;
import com.misalia.pgmath.base.BaseViewHolder;
import com.misalia.pgmath.beans.WorkDetailBean;
import com.misalia.pgmath.framework.utils.DateUtils;
import com.misalia.pgmath.framework.utils.DialogUtils;
import com.misalia.pgmath.student.workdetail.questiondetail.QuestionDetailActivity;
import com.misalia.pgmath.widgets.view.RoundProgress;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * One student's answers to a paper, seen by the teacher: correct rate, time taken and the
 * question grids. The teacher can encourage the student or send the paper back for redo. Extras:
 * "paperId", "date", "classNo", "studentId", "studentName".
 */
public class WorkDetailActivity extends BaseActivity implements WorkDetailView {

    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.round_progress)
    RoundProgress mRoundProgress;
    @BindView(R.id.tv_rate)
    TextView tv_rate;
    @BindView(R.id.tv_answer_time)
    TextView tv_answerTime;
    @BindView(R.id.ll_single)
    View ll_single;
    @BindView(R.id.ll_more)
    View ll_more;
    @BindView(R.id.ll_short)
    View ll_short;
    @BindView(R.id.rv_single)
    RecyclerView rv_single;
    @BindView(R.id.rv_more)
    RecyclerView rv_more;
    @BindView(R.id.rv_short)
    RecyclerView rv_short;

    private WorkDetailPresenter presenter;
    private QuestionAdapter singleAdapter;
    private QuestionAdapter moreAdapter;
    private QuestionAdapter shortAdapter;
    private Dialog loadingDialog;
    private Dialog tipDialog;

    /**
     * Kept from the extras because the click handlers and the grids reuse them after onCreate.
     */
    private String paperId;
    private String date;
    private String classNo;
    private String studentId;
    private String studentName;

    @Override
    protected LinearLayout getToolbar() {
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_work_detail_screen);
        ButterKnife.bind(this);

        paperId = getIntent().getStringExtra("paperId");
        date = getIntent().getStringExtra("date");
        classNo = getIntent().getStringExtra("classNo");
        studentId = getIntent().getStringExtra("studentId");
        studentName = getIntent().getStringExtra("studentName");
        // A null name becomes an empty string so the title does not begin with the word null; the
        // date is formatted by DateUtils and followed by a fixed suffix.
        initToolbar((studentName == null ? "" : studentName) + DateUtils.formatDate(date) + "练习完成情况", R.drawable.back);

        // The grids must exist before the load starts, since the show methods write into these
        // adapters.
        singleAdapter = initGrid(rv_single);
        moreAdapter = initGrid(rv_more);
        shortAdapter = initGrid(rv_short);

        initPresenter();
        // Created before loadWorkDetail so showLoading and hideLoading called during the load find
        // a dialog.
        loadingDialog = DialogUtils.createLoadingDialog(this, "数据正在加载，请稍候...");
        presenter.loadWorkDetail(classNo, studentId, paperId);
    }

    @OnClick(R.id.tv_praise)
    public void praise(View v) {
        // Type 0; showTip finishes the page only for type 1, so after a praise the page stays
        // open.
        presenter.sendReminder(studentId, studentName, 0, paperId);
    }

    @OnClick(R.id.tv_redo)
    public void redo(View v) {
        // Type 1, the only type on which showTip closes the page.
        presenter.sendReminder(studentId, studentName, 1, paperId);
    }

    /**
     * A five-column grid that scrolls with the page.
     */
    private QuestionAdapter initGrid(RecyclerView recyclerView) {
        // Five columns filled row by row, for example 12 questions fill two full rows and two
        // cells of a third.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false));
        // Without this the grid would take scroll gestures itself inside the scrolling page.
        recyclerView.setNestedScrollingEnabled(false);
        // Each grid gets its own adapter but the same date and class, which are passed on when a
        // question is opened.
        QuestionAdapter adapter = new QuestionAdapter(this, date, classNo);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * Creates the presenter over the singleton model and attaches this view.
     */
    public void initPresenter() {
        presenter = new WorkDetailPresenter(this, WorkDetailModelImpl.getInstance());
        presenter.attachView(this);
    }

    @Override
    public void showTip(String tip, final int type) {
        // A new dialog is built on each call; tipDialog holds the latest so its button can dismiss
        // it.
        tipDialog = DialogUtils.createMessageDialog(this, tip, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
                // A paper sent back for redo is no longer finished: go back to the class list,
                // which reloads when it resumes.
                if (type == 1) {
                    finish();
                }
            }
        });
        tipDialog.show();
    }

    @Override
    public void showLoading() {
        // Relies on onCreate having created loadingDialog.
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showCorrectRateText(String text) {
        // text is shown with a percent sign, for example 85 gives 85%; the ring gets its number
        // separately through showCorrectRate.
        tv_rate.setText(text + "%");
    }

    @Override
    public void showCorrectRate(int correct_rate) {
        // Kept apart from the text so the ring takes an int while the label shows the presenter's
        // string.
        mRoundProgress.setProgress(correct_rate);
    }

    @Override
    public void showTimeCost(String time_cost) {
        tv_answerTime.setText(time_cost);
    }

    @Override
    public void showSelectQuestions(List<WorkDetailBean.QuestionBean> list) {
        singleAdapter.setQuestions(list);
    }

    @Override
    public void showMultiSelectQuestions(List<WorkDetailBean.QuestionBean> list) {
        moreAdapter.setQuestions(list);
    }

    @Override
    public void showShortQuestions(List<WorkDetailBean.QuestionBean> list) {
        shortAdapter.setQuestions(list);
    }

    @Override
    public void showNoShortQuestions() {
        // Hides the container ll_short, not only its grid.
        ll_short.setVisibility(View.GONE);
    }

    @Override
    public void showNoSelectQuestions() {
        ll_single.setVisibility(View.GONE);
    }

    @Override
    public void showNoMultiSelectQuestions() {
        ll_more.setVisibility(View.GONE);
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
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Question numbers coloured by status; a tap opens that question as the student answered it.
     */
    static class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {
        /**
         * Replaced as a whole by setQuestions; positions index straight into it.
         */
        private List<WorkDetailBean.QuestionBean> questions = new ArrayList<>();
        private Context context;
        private String date;
        private String classNo;

        QuestionAdapter(Context context, String date, String classNo) {
            this.context = context;
            this.date = date;
            this.classNo = classNo;
        }

        public void setQuestions(List<WorkDetailBean.QuestionBean> list) {
            questions.clear();
            questions.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new QuestionViewHolder(parent, R.layout.teacher_work_detail_item);
        }

        @Override
        public void onBindViewHolder(QuestionViewHolder holder, int position) {
            final WorkDetailBean.QuestionBean question = questions.get(position);
            holder.bind(question);
            // A new listener on every bind so a recycled cell opens the question it now shows, not
            // the one it showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // context is the activity passed in initGrid, so the detail screen opens on
                    // its task.
                    Intent intent = new Intent(context, QuestionDetailActivity.class);
                    intent.putExtra("paperId", question.getPaper_id());
                    intent.putExtra("classNo", classNo);
                    intent.putExtra("date", date);
                    // Shown 1-based, passed on 0-based.
                    intent.putExtra("num", question.getNum() - 1);
                    // The student id comes from the question, not from the activity's studentId
                    // extra.
                    intent.putExtra("studentId", question.getStudent_id());
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return questions.size();
        }

        static class QuestionViewHolder extends BaseViewHolder {
            @BindView(R.id.tv_problem_index)
            TextView tv_problem_index;

            QuestionViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
                super(parent, layoutId);
            }

            void bind(WorkDetailBean.QuestionBean question) {
                // String.valueOf is needed because an int passed to setText would be read as a
                // string resource id.
                tv_problem_index.setText(String.valueOf(question.getNum()));
                // Status 0, 1 and 2 each pick a background; any other value keeps whatever
                // background the cell had, which may belong to the question a recycled cell showed
                // before.
                switch (question.getStatus()) {
                    case 0:
                        tv_problem_index.setBackgroundResource(R.drawable.problem_status_0);
                        break;
                    case 1:
                        tv_problem_index.setBackgroundResource(R.drawable.problem_status_1);
                        break;
                    case 2:
                        tv_problem_index.setBackgroundResource(R.drawable.problem_status_2);
                        break;
                }
            }
        }
    }
}
