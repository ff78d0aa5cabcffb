/*
 * Binds and clears the four views of one notice row. The constructor looks up each id under the
 * row's root view and casts it, and unbind nulls them again.
 */
package com.misalia.pgmath.teacher.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class NoticeAdapter$NoticeViewHolder_ViewBinding implements Unbinder {
    private NoticeAdapter.NoticeViewHolder target;

    @UiThread
    public NoticeAdapter$NoticeViewHolder_ViewBinding(NoticeAdapter.NoticeViewHolder target, View source) {
        this.target = target;

        // Throws if the id is absent or the view has another type. The quoted field name is used
        // in that error message.
        target.iv_notice_icon = Utils.findRequiredViewAsType(source, R.id.iv_notice_icon, "field 'iv_notice_icon'", ImageView.class);
        target.tv_notice_type = Utils.findRequiredViewAsType(source, R.id.tv_notice_type, "field 'tv_notice_type'", TextView.class);
        target.tv_notice_time = Utils.findRequiredViewAsType(source, R.id.tv_notice_time, "field 'tv_notice_time'", TextView.class);
        target.tv_notice_summary = Utils.findRequiredViewAsType(source, R.id.tv_notice_summary, "field 'tv_notice_summary'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeAdapter.NoticeViewHolder target = this.target;
        // A second unbind is reported as an error instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared first, so any later unbind call reaches the check above.
        this.target = null;

        target.iv_notice_icon = null;
        target.tv_notice_type = null;
        target.tv_notice_time = null;
        target.tv_notice_summary = null;
    }
}
