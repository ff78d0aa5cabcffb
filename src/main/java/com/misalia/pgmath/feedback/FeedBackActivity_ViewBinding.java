/*
 * Looks up nine views of FeedBackActivity's layout and stores each in the field of that name, then
 * nulls them all when unbind is called. Only views are bound here, and no listeners are set. Every
 * lookup is required, so a layout that lacks one of the ids, or has a view of another type under
 * it, throws while the activity binds. A binding may be unbound once only.
 */
package com.misalia.pgmath.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.misalia.pgmath.R;
import com.misalia.pgmath.widgets.view.MyGridView;

/**
 * Binds the views and clicks that FeedBackActivity declares with ButterKnife annotations.
 */
public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the window's decor view as the root, so the activity has to set its content view before
    // it binds.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    // Several field names differ from their ids: et_qqNum/et_qq_num, et_phoneNum/et_phone,
    // imgNum/img_num, mGridPhotos/grid_photos. When renaming, change the field and the id
    // together.
    target.et_qqNum = Utils.findRequiredViewAsType(source, R.id.et_qq_num, "field 'et_qqNum'", EditText.class);
    target.et_mail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'et_mail'", EditText.class);
    target.et_phoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phoneNum'", EditText.class);
    target.et_describe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'et_describe'", EditText.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.tv_describeNum = Utils.findRequiredViewAsType(source, R.id.tv_describeNum, "field 'tv_describeNum'", TextView.class);
    target.imgNum = Utils.findRequiredViewAsType(source, R.id.img_num, "field 'imgNum'", TextView.class);
    // The view with this id has to be a MyGridView, or the lookup throws.
    target.mGridPhotos = Utils.findRequiredViewAsType(source, R.id.grid_photos, "field 'mGridPhotos'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.et_qqNum = null;
    target.et_mail = null;
    target.et_phoneNum = null;
    target.et_describe = null;
    target.tv_submit = null;
    target.tv_describeNum = null;
    target.imgNum = null;
    target.mGridPhotos = null;
  }
}
