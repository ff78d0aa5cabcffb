/*
 * Fills ProposeActivity's views from its layout and nulls them all again on unbind. These are the
 * description counter, the phone, mail, et_qqNum and description inputs, the image count, the
 * submit text, the photo grid and the toolbar. The one-argument constructor searches the window's
 * decor view, and the two-argument one accepts any root view holding these ids.
 */
package com.misalia.pgmath.propose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.misalia.pgmath.R;
import com.misalia.pgmath.widgets.view.MyGridView;

/**
 * Binds the views and clicks that ProposeActivity declares with ButterKnife annotations.
 */
public class ProposeActivity_ViewBinding implements Unbinder {
  private ProposeActivity target;

  @UiThread
  public ProposeActivity_ViewBinding(ProposeActivity target) {
    // Binding against the decor view needs setContentView to have run already, or every lookup
    // below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProposeActivity_ViewBinding(final ProposeActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is of another type. A layout change
    // that drops one of these ids therefore fails at bind time rather than later through a null
    // field.
    target.tv_describeNum = Utils.findRequiredViewAsType(source, R.id.tv_describeNum, "field 'tv_describeNum'", TextView.class);
    target.et_phoneNum = Utils.findRequiredViewAsType(source, R.id.et_phoneNum, "field 'et_phoneNum'", EditText.class);
    target.et_mail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'et_mail'", EditText.class);
    target.et_qqNum = Utils.findRequiredViewAsType(source, R.id.et_qqNum, "field 'et_qqNum'", EditText.class);
    target.et_describe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'et_describe'", EditText.class);
    target.imgNum = Utils.findRequiredViewAsType(source, R.id.imgnum, "field 'imgNum'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    // MyGridView is matched by id and checked against that exact type like the standard views.
    target.mGridPhotos = Utils.findRequiredViewAsType(source, R.id.mg_photos, "field 'mGridPhotos'", MyGridView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProposeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so a second unbind throws at the check
    // above.
    this.target = null;

    target.tv_describeNum = null;
    target.et_phoneNum = null;
    target.et_mail = null;
    target.et_qqNum = null;
    target.et_describe = null;
    target.imgNum = null;
    target.tv_submit = null;
    target.mGridPhotos = null;
    target.toolbar = null;
  }
}
