/*
 * Binds one notice row's icon, type, time and summary views to NoticeViewHolder's fields by layout
 * id, and clears those fields on unbind. Every lookup runs in the constructor, against the row
 * view passed in.
 */
package com.misalia.pgmath.student.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NoticeAdapter$NoticeViewHolder_ViewBinding implements Unbinder {
    private NoticeAdapter.NoticeViewHolder holder;

    @UiThread
    public NoticeAdapter$NoticeViewHolder_ViewBinding(NoticeAdapter.NoticeViewHolder holder,
                                                      View source) {
        this.holder = holder;
        // Each required lookup throws an exception naming the field if the row layout lacks the id
        // or the view has another type.
        holder.iv_notice_icon = Utils.findRequiredViewAsType(source, 2131296472, "field " +
                "'iv_notice_icon'", ImageView.class);
        holder.tv_notice_type = Utils.findRequiredViewAsType(source, 2131296719, "field " +
                "'tv_notice_type'", TextView.class);
        holder.tv_notice_time = Utils.findRequiredViewAsType(source, 2131296718, "field " +
                "'tv_notice_time'", TextView.class);
        holder.tv_notice_summary = Utils.findRequiredViewAsType(source, 2131296717,
                "field 'tv_notice_summary'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling holder first makes a repeated unbind throw. Clearing the fields then releases
        // the row's views.
        NoticeAdapter.NoticeViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        holder.iv_notice_icon = null;
        holder.tv_notice_type = null;
        holder.tv_notice_time = null;
        holder.tv_notice_summary = null;
    }
}
