/*
 * Shows task groups as a list of names, each with a difficulty image, and opens SetProblemActivity
 * for the tapped group. setGroups replaces the adapter's own copy of the data and refreshes the
 * whole list. onCreateViewHolder builds holders through BaseViewHolder with a fixed item layout,
 * and onBindViewHolder fills each holder and sets its click handler.
 */
package com.misalia.pgmath.teacher.newgivetask;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseViewHolder;
import com.misalia.pgmath.beans.PublishTaskBean;
import com.misalia.pgmath.beans.TaskTestBean;
import com.misalia.pgmath.teacher.setproblem.SetProblemActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 假期检测适配器
 */
public class TaskTestAdpater extends RecyclerView.Adapter<TaskTestAdpater.TestViewHolder>
{

    private Context context;
    /**
     * The adapter's own copy of the data; getItemCount and onBindViewHolder read only this list.
     */
    private List<TaskTestBean.GroupListBean> groups = new ArrayList<>();

    public TaskTestAdpater(Context context)
    {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(TestViewHolder viewHolder, int position)
    {
        final TaskTestBean.GroupListBean group = groups.get(position);
        viewHolder.bind(group);
        // A new listener is set on every bind, so a recycled row always opens the group it
        // currently shows, captured through the final group variable.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(context, SetProblemActivity.class);
                PublishTaskBean publishTaskBean = new PublishTaskBean();
                publishTaskBean.setGroupId(group.getId());
                publishTaskBean.setTaskName(group.getName());
                // The bean carries the group's id, name and difficulty, with the difficulty stored
                // as its type, and is sent under the extra key publishTaskBean.
                publishTaskBean.setType(group.getDifficult());
                intent.putExtra("publishTaskBean", publishTaskBean);
                context.startActivity(intent);
            }
        });
    }

    public void setGroups(List<TaskTestBean.GroupListBean> list)
    {
        groups.clear();
        groups.addAll(list);
        // A full refresh: positions are not compared, so every visible row is bound again.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        return groups.size();
    }

    @Override
    public TestViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new TestViewHolder(parent, 2131427470);
    }

    public class TestViewHolder extends BaseViewHolder
    {
        @BindView(R.id.iv_difficulty) ImageView iv_difficulty;
        @BindView(R.id.tv_test_name) TextView tv_test_name;

        public TestViewHolder(ViewGroup parent, @LayoutRes int theLayout)
        {
            super(parent, theLayout);
        }

        public void bind(TaskTestBean.GroupListBean group)
        {
            tv_test_name.setText(group.getName());
            int difficult = group.getDifficult();
            // Difficulties 1 to 5 each select one image; any other value sets nothing, so a
            // recycled view keeps the image from its previous group.
            switch (difficult)
            {
                case 1:
                    iv_difficulty.setBackgroundResource(2131230891);
                    break;
                case 2:
                    iv_difficulty.setBackgroundResource(2131230892);
                    break;
                case 3:
                    iv_difficulty.setBackgroundResource(2131230893);
                    break;
                case 4:
                    iv_difficulty.setBackgroundResource(2131230894);
                    break;
                case 5:
                    iv_difficulty.setBackgroundResource(2131230895);
                    break;
            }
        }
    }
}
