/*
 * Connects a CourseVideoFragment to its inflated view. Each view is found by id in source, cast to
 * the field's type and stored in the fragment. The pause, delete-all and delete-finished views
 * also get click listeners that call allPause, allDel and delDone. A missing view or a wrong type
 * makes the lookup throw, with the quoted description in the message. unbind clears every bound
 * field and removes the three listeners.
 */
package com.misalia.pgmath.offline.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CourseVideoFragment_ViewBinding implements Unbinder {
  private CourseVideoFragment target;

  private View pauseView;

  private View delView;

  private View delDoneView;

  @UiThread
  public CourseVideoFragment_ViewBinding(final CourseVideoFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener, and then stored in the
    // matching member so unbind can reach it.
    View view;
    target.ll_downLayout = Utils.findRequiredViewAsType(source, 2131296502, "field 'll_downLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, 2131296723, "field 'tv_pause' and method 'allPause'");
    target.tv_pause = Utils.castView(view, 2131296723, "field 'tv_pause'", TextView.class);
    pauseView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before it re-enables itself, so a
    // quick double tap does not run allPause twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.allPause(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296678, "field 'tv_del' and method 'allDel'");
    target.tv_del = Utils.castView(view, 2131296678, "field 'tv_del'", TextView.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.allDel(v);
      }
    });
    target.mDownList = Utils.findRequiredViewAsType(source, 2131296515, "field 'mDownList'", RecyclerView.class);
    target.ll_doneLayout = Utils.findRequiredViewAsType(source, 2131296500, "field 'll_doneLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, 2131296679, "field 'tv_deldone' and method 'delDone'");
    target.tv_deldone = Utils.castView(view, 2131296679, "field 'tv_deldone'", TextView.class);
    delDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delDone(v);
      }
    });
    target.mDoneList = Utils.findRequiredViewAsType(source, 2131296514, "field 'mDoneList'", RecyclerView.class);
    target.tv_diskInfo = Utils.findRequiredViewAsType(source, 2131296684, "field 'tv_diskInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseVideoFragment target = this.target;
    // Clearing target on the first call makes any later call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_downLayout = null;
    target.tv_pause = null;
    target.tv_del = null;
    target.mDownList = null;
    target.ll_doneLayout = null;
    target.tv_deldone = null;
    target.mDoneList = null;
    target.tv_diskInfo = null;

    // Removing the listeners drops their captured references to the fragment.
    pauseView.setOnClickListener(null);
    pauseView = null;
    delView.setOnClickListener(null);
    delView = null;
    delDoneView.setOnClickListener(null);
    delDoneView = null;
  }
}
