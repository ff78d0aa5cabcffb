/*
 * Binds the twelve view fields of a StudyTasksViewHolder to views found under a source view, and
 * clears them on unbind. StudyTasksAdapter's bindTask and its click listeners read these fields,
 * so binding must finish before a row is bound. unbind nulls the stored target before clearing, so
 * a repeated call throws instead of clearing twice.
 */
package com.misalia.pgmath.teacher.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class StudyTasksAdapter$StudyTasksViewHolder_ViewBinding implements Unbinder {
  private StudyTasksAdapter.StudyTasksViewHolder target;

  @UiThread
  public StudyTasksAdapter$StudyTasksViewHolder_ViewBinding(StudyTasksAdapter.StudyTasksViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails fast with an exception naming the field when the layout lacks the id or
    // holds another view type, so a lookup never leaves a field null.
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_video_num = Utils.findRequiredViewAsType(source, R.id.tv_video_num, "field 'tv_video_num'", TextView.class);
    target.tv_question_num = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tv_question_num'", TextView.class);
    target.tv_knowledge_num = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_num, "field 'tv_knowledge_num'", TextView.class);
    target.tv_task_date = Utils.findRequiredViewAsType(source, R.id.tv_task_date, "field 'tv_task_date'", TextView.class);
    target.tv_video_question_num = Utils.findRequiredViewAsType(source, R.id.tv_video_question_num, "field 'tv_video_question_num'", TextView.class);
    target.tv_submit_num = Utils.findRequiredViewAsType(source, R.id.tv_submit_num, "field 'tv_submit_num'", TextView.class);
    target.ll_worklist = Utils.findRequiredViewAsType(source, R.id.ll_worklist, "field 'll_worklist'", LinearLayout.class);
    target.ll_workstate = Utils.findRequiredViewAsType(source, R.id.ll_workstate, "field 'll_workstate'", LinearLayout.class);
    // Here the field name differs from its id: layout id recycler_view fills mRecyclerView, the
    // nested list of later days.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.fl_open_close = Utils.findRequiredViewAsType(source, R.id.fl_open_close, "field 'fl_open_close'", FrameLayout.class);
    target.iv_open_close = Utils.findRequiredViewAsType(source, R.id.iv_open_close, "field 'iv_open_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyTasksAdapter.StudyTasksViewHolder target = this.target;
    // Reading target and nulling it before the fields are cleared makes a second unbind hit the
    // null check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references into the view tree.
    target.tv_class_name = null;
    target.tv_video_num = null;
    target.tv_question_num = null;
    target.tv_knowledge_num = null;
    target.tv_task_date = null;
    target.tv_video_question_num = null;
    target.tv_submit_num = null;
    target.ll_worklist = null;
    target.ll_workstate = null;
    target.mRecyclerView = null;
    target.fl_open_close = null;
    target.iv_open_close = null;
  }
}
