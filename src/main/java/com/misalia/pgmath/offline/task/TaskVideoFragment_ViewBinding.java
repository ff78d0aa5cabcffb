/*
 * Binds TaskVideoFragment's annotated fields to views in the inflated layout and wires its three
 * buttons to allPause, allDel and delDone. The constructor looks up each required view by id and
 * keeps the three clickable views. unbind uses them to clear the click listeners, after setting
 * every bound field back to null.
 */
package com.misalia.pgmath.offline.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class TaskVideoFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, so calling unbind a second time throws.
   */
  private TaskVideoFragment target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View pauseView;
  private View delView;
  private View delDoneView;

  @UiThread
  public TaskVideoFragment_ViewBinding(final TaskVideoFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from source or has the wrong view type.
    target.ll_downLayout = Utils.findRequiredViewAsType(source, R.id.ll_downLayout, "field 'll_downLayout'", LinearLayout.class);//下载中列表
    view = Utils.findRequiredView(source, R.id.tv_pause, "field 'tv_pause' and method 'allPause'");        //----------全部暂停-------
    target.tv_pause = Utils.castView(view, R.id.tv_pause, "field 'tv_pause'", TextView.class);
    pauseView = view;
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {     //点击事件
      @Override
      public void doClick(View v) {
        target.allPause(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tv_del' and method 'allDel'");//-------全部删除------
    target.tv_del = Utils.castView(view, R.id.tv_del, "field 'tv_del'", TextView.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.allDel(v);
      }
    });
    target.mDownList = Utils.findRequiredViewAsType(source, R.id.mDownList, "field 'mDownList'", RecyclerView.class);//--------下载列表---
    target.ll_doneLayout = Utils.findRequiredViewAsType(source, R.id.ll_doneLayout, "field 'll_doneLayout'", LinearLayout.class); //-----已下载列表
    view = Utils.findRequiredView(source, R.id.tv_deldone, "field 'tv_deldone' and method 'delDone'");//--------全部删除已下载-----
    target.tv_deldone = Utils.castView(view, R.id.tv_deldone, "field 'tv_deldone'", TextView.class);
    delDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {     //正常的点击事件===》绑定
      @Override
      public void doClick(View v) {
        target.delDone(v);
      }
    });
    target.mDoneList = Utils.findRequiredViewAsType(source, R.id.mDoneList, "field 'mDoneList'", RecyclerView.class);//------已下载列表---
    target.tv_diskInfo = Utils.findRequiredViewAsType(source, R.id.tv_diskInfo, "field 'tv_diskInfo'", TextView.class);//-------------磁盘信息---------
  }

  @Override
  @CallSuper                  //子类重写时必须调用super
  public void unbind() {      //这个是解绑
    TaskVideoFragment target = this.target;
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

    // Removing the listeners releases the fragment, which the anonymous listeners hold through
    // target.
    pauseView.setOnClickListener(null);
    pauseView = null;
    delView.setOnClickListener(null);
    delView = null;
    delDoneView.setOnClickListener(null);
    delDoneView = null;
  }
}
