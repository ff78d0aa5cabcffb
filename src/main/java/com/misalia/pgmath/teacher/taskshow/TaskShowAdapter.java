/*
 * Recycler adapter for one date's exercise rows, showing each name with an icon chosen by its
 * type. A row tap is routed by whether a classNo was given. Without one, it asks for storage write
 * permission and, if granted, starts the task screen. With one, it opens a preview for dates after
 * today and a work-state screen for today or earlier. Rows arrive only through setTasks, which
 * replaces the whole list.
 */
package com.misalia.pgmath.teacher.taskshow;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseViewHolder;
import com.misalia.pgmath.beans.TaskShowBean;
import com.misalia.pgmath.student.starttask.StartTaskActivity;
import com.misalia.pgmath.teacher.videopreview.VideoPreViewActivity;
import com.misalia.pgmath.teacher.workstate.WorkStateActivity;

import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaskShowAdapter extends RecyclerView.Adapter<TaskShowAdapter.TaskShowViewHolder> {

  private Context context;
  private String classNo;
  private String date;
  private List<TaskShowBean.TaskListBean> tasks = new ArrayList<>();
  /**
   * Day-only pattern, so parsing today's formatted date yields midnight and the comparison is by
   * whole days.
   */
  private final SimpleDateFormat dateFormat;

  public TaskShowAdapter(Context context, String classNo, String date) {
    this.context = context;
    this.classNo = classNo;
    this.date = date;
    dateFormat = new SimpleDateFormat("yyyy-MM-dd");
  }

  @Override
  public TaskShowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new TaskShowViewHolder(parent, 2131427476);
  }

  @Override
  public void onBindViewHolder(TaskShowViewHolder holder, int position) {
    final TaskShowBean.TaskListBean task = tasks.get(position);
    holder.bind(task);
    // A fresh listener is set on each bind so that it captures the task at this position.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //学生端
        if (TextUtils.isEmpty(classNo)) {
          //动态获取存储写入权限
          com.tbruyelle.rxpermissions2.RxPermissions.getInstance(context)
              .request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
              .subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                  // Nothing happens when permission is denied.
                  if (aBoolean) {
                    Intent intent = new Intent(context, StartTaskActivity.class);
                    intent.putExtra("date", date);
                    intent.putExtra("paperId", task.getPaper_id());
                    context.startActivity(intent);
                  }
                }

              });
        } else {//老师端
          Date currentDate = null;
          Date checkDate = null;
          try {
            // Formatting and parsing again drops the time of day, so today compares as its
            // midnight.
            currentDate = dateFormat.parse(dateFormat.format(new Date()));
            checkDate = dateFormat.parse(date);
            // Together the two tests mean checkDate is strictly after today: tomorrow leads to the
            // preview, while today or any earlier day leads to the work-state screen with class,
            // date, paper id and name.
            if (currentDate.getTime() <= checkDate.getTime() && currentDate.getTime() != checkDate.getTime()) {
              Intent intent = new Intent(context, VideoPreViewActivity.class);
              intent.putExtra("paperId", task.getPaper_id());
              intent.putExtra("date", date);
              context.startActivity(intent);
            } else {
              Intent intent = new Intent(context, WorkStateActivity.class);
              intent.putExtra("classNo", classNo);
              intent.putExtra("date", date);
              intent.putExtra("paperId", task.getPaper_id());
              intent.putExtra("paperName", task.getName());
              context.startActivity(intent);
            }
          } catch (ParseException e) {
            e.printStackTrace();
          }
        }
      }
    });
  }

  /**
   * Copies the given items into the adapter's own list and redraws every row; passing null makes
   * addAll throw.
   */
  public void setTasks(List<TaskShowBean.TaskListBean> list) {
    tasks.clear();
    tasks.addAll(list);
    this.notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return tasks.size();
  }

  class TaskShowViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_test_name)
    TextView tv_test_name;
    @BindView(R.id.iv_difficulty)
    ImageView iv_difficulty;

    public TaskShowViewHolder(ViewGroup parent, int layoutId) {
      super(parent, layoutId);
    }

    public void bind(TaskShowBean.TaskListBean task) {
      tv_test_name.setText(task.getName());
      // Types 1 to 4 each get their own icon, and any other value falls back to a fifth one.
      int index = task.getType();
      switch (index) {
        case 1:
          iv_difficulty.setBackgroundResource(2131230886);
          break;
        case 2:
          iv_difficulty.setBackgroundResource(2131230887);
          break;
        case 3:
          iv_difficulty.setBackgroundResource(2131230888);
          break;
        case 4:
          iv_difficulty.setBackgroundResource(2131230889);
          break;
        default:
          iv_difficulty.setBackgroundResource(2131230890);
          break;
      }
    }

  }

}
