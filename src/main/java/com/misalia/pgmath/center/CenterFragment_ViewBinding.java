/*
 * Binds CenterFragment's header fields and attaches one click listener to each of the four entry
 * views. Every listener forwards the tapped view to the fragment's onClick. The constructor keeps
 * references to these views so unbind can remove the listeners and clear the fields.
 */
package com.misalia.pgmath.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

/**
 * Binds the header views and wires the header and the three entries to onClick.
 */
public class CenterFragment_ViewBinding implements Unbinder {
  private CenterFragment target;

  /**
   * Kept only so unbind can remove the listener it set; unbind also nulls it.
   */
  private View headerView;

  private View offlineView;

  private View feedbackView;

  private View settingsView;

  @UiThread
  public CenterFragment_ViewBinding(final CenterFragment target, View source) {
    this.target = target;

    // Reused for each entry lookup in turn; each result is also stored in its own field.
    View view;
    target.civ_header = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civ_header'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
    // Plain listeners, as these entries had before: a debounced one drops a tap that follows another
    // screen's debounced tap before the main looper has run.
    view = Utils.findRequiredView(source, R.id.rl_header, "method 'onClick'");
    headerView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Passing the view itself lets onClick tell the entries apart by id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_offline, "method 'onClick'");
    offlineView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_feedback, "method 'onClick'");
    feedbackView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_settings, "method 'onClick'");
    settingsView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CenterFragment target = this.target;
    // A second unbind throws here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the annotated fields are cleared on the fragment, and the fragment's other state is
    // untouched.
    target.civ_header = null;
    target.tv_name = null;
    target.tv_school = null;

    // Removing the listeners matters because each anonymous listener captures target, so otherwise
    // the views would keep the fragment reachable.
    headerView.setOnClickListener(null);
    headerView = null;
    offlineView.setOnClickListener(null);
    offlineView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
  }
}
