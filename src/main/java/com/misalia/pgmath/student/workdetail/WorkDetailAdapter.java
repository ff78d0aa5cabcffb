/*
 * Shows a grid of question numbers, each given a background by the question's status. Tapping a
 * question opens QuestionDetailActivity for it. setQuestions copies a new list in and redraws
 * every item. Because the adapter reads only its own copy, later changes to the caller's list are
 * not seen.
 */
package com.misalia.pgmath.student.workdetail;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.misalia.pgmath.R;
import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.base.BaseViewHolder;
import com.misalia.pgmath.beans.WorkDetailBean;
import com.misalia.pgmath.student.workdetail.questiondetail.QuestionDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class WorkDetailAdapter extends RecyclerView.Adapter<WorkDetailAdapter.DetailViewHolder> {

	private List<WorkDetailBean.QuestionBean> questions = new ArrayList<>();
	private Context context;
	private String date;
	private String classNo;

	public WorkDetailAdapter(Context context, String date) {
		this.context = context;
		this.date = date;
		// The class number is read once here from the current login and sent with every tap.
		classNo = HomeWorkApplication.getLoginBean().getUserInfo().getClassNo();
	}

	@Override
	public void onBindViewHolder(DetailViewHolder detailViewHolder, int i) {
		WorkDetailBean.QuestionBean problem = questions.get(i);
		detailViewHolder.bind(problem, i + 1);
		// A new listener replaces the old one each time a recycled holder is bound, so a tap
		// always opens the question now at this position.
		detailViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, QuestionDetailActivity.class);
				intent.putExtra("paperId", problem.getPaper_id());
				intent.putExtra("classNo", classNo);
				intent.putExtra("date", date);
				// num is sent zero-based: a question numbered 3 opens with num 2.
				intent.putExtra("num", problem.getNum() - 1);
				intent.putExtra("studentId", problem.getStudent_id());
				context.startActivity(intent);
			}
		});
	}

	public void setQuestions(List<WorkDetailBean.QuestionBean> questions) {
		this.questions.clear();
		// Clearing and then copying keeps the same list object that getItemCount and
		// onBindViewHolder read. A null argument makes addAll throw NullPointerException.
		this.questions.addAll(questions);
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return questions.size();
	}

	@Override
	public WorkDetailAdapter.DetailViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return new DetailViewHolder(viewGroup, R.layout.item_detail_problems);
	}

	class DetailViewHolder extends BaseViewHolder {
		@BindView(R.id.tv_problem_index)
		TextView tv_problem_index;

		public DetailViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
			super(parent, layoutId);
		}

		public void bind(WorkDetailBean.QuestionBean problem, int num) {
			// The label is the question's own number from getNum.
			tv_problem_index.setText(String.valueOf(problem.getNum()));
			// Status 0, 1 and 2 each select a different background drawable. Any other status
			// leaves whatever background the recycled view last had.
			switch (problem.getStatus()) {
				case 0:
					tv_problem_index.setBackgroundResource(2131230862);
					break;
				case 1:
					tv_problem_index.setBackgroundResource(2131230864);
					break;
				case 2:
					tv_problem_index.setBackgroundResource(2131230861);
					break;
			}
		}

	}
}
