/*
 * Shows the practice papers as rows that can be opened for preview or marked as chosen.
 * updatePapers replaces both the paper list and the currently selected class names, and each row
 * uses those names to decide which assigned-class notes to show. Tapping a row opens the video
 * preview screen for that paper. Tapping its select area flips the paper's flag, redraws the row
 * and notifies the listener so the count can be refreshed.
 */
package com.misalia.pgmath.teacher.setproblem;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseViewHolder;
import com.misalia.pgmath.beans.SetProblemBean;
import com.misalia.pgmath.teacher.videopreview.VideoPreViewActivity;

import java.util.ArrayList;
import java.util.List;

public class SetProblemAdapter extends RecyclerView.Adapter<SetProblemAdapter.SetProblemViewHolder> {

    /**
     * The adapter's own list, holding the same bean objects the caller passed, so selection flags
     * set here are visible to the caller.
     */
    private List<SetProblemBean.PaperListBean> paperList = new ArrayList<>();
    private Context context;
    private SelectionListener listener;
    /**
     * Classes currently chosen on the screen; rows leave out the assigned notes for these classes.
     */
    private List<String> selectedClassNames = new ArrayList<>();

    public SetProblemAdapter(Context context) {
        this.context = context;
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    public void updatePapers(List<SetProblemBean.PaperListBean> papers, List<String> selectedClassNames) {
        // Both lists are cleared and refilled together, so rows never combine new papers with old
        // class names.
        this.paperList.clear();
        this.paperList.addAll(papers);
        this.selectedClassNames.clear();
        this.selectedClassNames.addAll(selectedClassNames);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SetProblemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SetProblemViewHolder(parent,R.layout.item_set_problem);
    }

    @Override
    public void onBindViewHolder(@NonNull final SetProblemViewHolder holder, final int position) {
        final SetProblemBean.PaperListBean paperBean = paperList.get(position);
        holder.bindPaper(paperBean);
        // The whole row opens the preview, but fl_selectstate has its own listener, so a tap
        // inside that area toggles selection instead.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoPreViewActivity.class);
                // The preview screen receives the paper's name and id under "paperName" and
                // "paperId".
                intent.putExtra("paperName", paperBean.getPaper_name());
                intent.putExtra("paperId", paperBean.getPaper_id());
                context.startActivity(intent);
            }
        });
        holder.fl_selectstate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag lives on the bean, so it survives scrolling; a listener must be set
                // before the first tap because it is called without a null check.
                paperBean.setSelectstate(!paperBean.isSelectstate());
                notifyItemChanged(position);
                listener.onSelectionChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return paperList.size();
    }

    /**
     * 试卷
     */
    class SetProblemViewHolder extends BaseViewHolder {
        @BindView(R.id.fl_selectstate)
        FrameLayout fl_selectstate;
        @BindView(R.id.iv_selectstate)
        ImageView iv_selectstate;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.iv_difficulty)
        ImageView iv_difficulty;
        @BindView(R.id.ll_selected)
        LinearLayout ll_selected;
        @BindView(R.id.ll_classname)
        LinearLayout ll_classname;

        public SetProblemViewHolder(ViewGroup viewGroup, @LayoutRes int resId) {
            super(viewGroup, resId);
        }

        /**
         * Rebuilds the assigned-class notes, then sets the select icon, name and difficulty from
         * the bean. Every branch sets ll_selected's visibility, so a recycled row does not keep
         * the previous paper's state. getClassName must not return null, since isEmpty is called
         * on it.
         */
        public void bindPaper(SetProblemBean.PaperListBean paperBean) {
            // 获取当前试卷对应的班级名称列表
            List<String> paperClassNames = paperBean.getClassName();

            // 如果当前用户未选择任何班级，检查试卷是否属于某个班级
            if (selectedClassNames.isEmpty()) {
                // With no class selected, every class the paper lists gets a note; a paper listing
                // classes A and B shows one note for A and one for B.
                if (!paperClassNames.isEmpty()) {
                    // 如果试卷属于某个班级，显示班级名称的TextView
                    ll_selected.setVisibility(View.VISIBLE);
                    // Old notes are removed first because holders are reused; without this, notes
                    // from earlier papers would pile up.
                    ll_classname.removeAllViews();
                    for (int i = 0; i < paperClassNames.size(); i++) {
                        String className = paperClassNames.get(i);
                        TextView tv_selected = new TextView(context);
                        // 设置LayoutParams
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );

                        // 设置TextView的外边距
                        layoutParams.setMargins(10, 0, 10, 0); // 左右各 10 像素

                        // 应用LayoutParams到TextView
                        tv_selected.setLayoutParams(layoutParams);
                        // The margins set above are raw pixels, not dp, while the text size is
                        // 12sp.
                        tv_selected.setText(className +"已布置");
                        tv_selected.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        tv_selected.setTextColor(context.getResources().getColor(R.color.gray));
                        ll_classname.addView(tv_selected);
                    }
                    if(ll_classname.getChildCount()==0){
                        ll_selected.setVisibility(View.GONE);
                    }
                } else {
                    // 如果试卷不属于任何班级，隐藏班级名称的TextView
                    ll_selected.setVisibility(View.GONE);
                }
            } else if (!paperClassNames.isEmpty()) {
                // 如果当前用户选择了班级，只显示未被选中的班级名称
                ll_selected.setVisibility(View.VISIBLE);
                ll_classname.removeAllViews();

                for (int i = 0; i < paperClassNames.size(); i++) {
                    String className = paperClassNames.get(i);
                    // Only classes that are not currently selected get a note: with A and B listed
                    // and A selected, only B's note appears.
                    if (!selectedClassNames.contains(className)) {
                        TextView tv_selected = new TextView(context);
                        // 设置LayoutParams
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );

                        // 设置TextView的外边距
                        layoutParams.setMargins(10, 0, 10, 0); // 左右各 10 像素

                        // 应用LayoutParams到TextView
                        tv_selected.setLayoutParams(layoutParams);
                        tv_selected.setText(className +"已布置");
                        tv_selected.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        tv_selected.setTextColor(context.getResources().getColor(R.color.gray));
                        ll_classname.addView(tv_selected);
                    }
                }
                // If every listed class is selected, no note remains and the whole container is
                // hidden; for example, selecting both A and B leaves nothing to show.
                if(ll_classname.getChildCount()==0){
                    ll_selected.setVisibility(View.GONE);
                }
            } else {
                // 如果试卷不属于任何班级，隐藏班级名称的TextView
                ll_selected.setVisibility(View.GONE);
            }

            // 设置选中状态、试卷名称和难度
            if (paperBean.isSelectstate()) {
                // Both icons are set explicitly, so a recycled row always matches the bean's flag.
                iv_selectstate.setBackgroundResource(R.drawable.icon_select2);
            } else {
                iv_selectstate.setBackgroundResource(R.drawable.icon_select1);
            }
            tv_name.setText(paperBean.getPaper_name());
            int difficult = paperBean.getDifficult();
            // Difficulty values 1 to 5 each pick their own drawable; any other value sets no
            // background here.
            switch (difficult) {
                case 1:
                    iv_difficulty.setBackgroundResource(R.drawable.set_problem_class_difficulty1);
                    break;
                case 2:
                    iv_difficulty.setBackgroundResource(R.drawable.set_problem_class_difficulty2);
                    break;
                case 3:
                    iv_difficulty.setBackgroundResource(R.drawable.set_problem_class_difficulty3);
                    break;
                case 4:
                    iv_difficulty.setBackgroundResource(R.drawable.set_problem_class_difficulty4);
                    break;
                case 5:
                    iv_difficulty.setBackgroundResource(R.drawable.set_problem_class_difficulty5);
                    break;
            }
        }
    }
}
