/*
 * Feeds one grid of question-number cells. setData copies the given questions into the adapter's
 * own list and refreshes the grid. onBindViewHolder styles each cell by whether its question was
 * answered, and tapping a cell opens ExerciseActivity at that question's number. The activity
 * holds one instance per question group.
 */
package com.misalia.pgmath.student.preview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseViewHolder;
import com.misalia.pgmath.beans.AnswerBean;
import com.misalia.pgmath.student.exercise.ExerciseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 练习预览页题号适配器（学生），点击题号进入对应题目
 */
public class PreViewAdapter extends RecyclerView.Adapter<PreViewAdapter.PreViewHolder> {
    private Context context;
    /**
     * The adapter's own list; setData copies into it, so later changes to the caller's list are
     * not shown until setData runs again.
     */
    private List<AnswerBean.QuestionBean> questions = new ArrayList<>();

    public PreViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * An empty list simply clears the grid; a null list would make addAll throw.
     */
    public void setData(List<AnswerBean.QuestionBean> stringList) {
        questions.clear();
        questions.addAll(stringList);
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(PreViewAdapter.PreViewHolder holder, int position) {
        // bean is final so the click listener captures this position's question. The listener is
        // replaced on every bind, so a recycled cell opens its new question.
        final AnswerBean.QuestionBean bean = questions.get(position);
        holder.bind(bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ExerciseActivity.class);
                // These are the same extras the presenter sends when it opens one question
                // directly.
                intent.putExtra("num", bean.getNum());
                intent.putExtra("origin", "item");
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public PreViewAdapter.PreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every cell inflates the item_preview_grid layout through BaseViewHolder.
        return new PreViewHolder(parent, R.layout.item_preview_grid);
    }

    class PreViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_problem_index)
        TextView tv_problem_index;

        public PreViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(parent, layoutId);
        }

        /**
         * Answered questions get white text on the finished background; the others get grey text
         * on the unfinished background. Both branches set both properties, so a recycled cell
         * never keeps the other state's look.
         */
        public void bind(AnswerBean.QuestionBean item) {
            //根据是否完成,显示不同状态的内容
            if (item.isResponse()) {
                //显示完成
                tv_problem_index.setTextColor(Color.parseColor("#FFFFFF"));
                tv_problem_index.setBackgroundResource(R.drawable.preview_corners_finish);
            } else {
                tv_problem_index.setTextColor(Color.parseColor("#A2A2A2"));
                tv_problem_index.setBackgroundResource(R.drawable.preview_corners_unfinished);
            }
            // String.valueOf stops a numeric value from being taken by setText as a string
            // resource id.
            tv_problem_index.setText(String.valueOf(item.getNum()));
        }
    }
}
