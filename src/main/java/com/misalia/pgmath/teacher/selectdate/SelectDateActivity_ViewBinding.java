/*
 * Wires SelectDateActivity's toolbar, pager, month label and selection count into its fields. It
 * also attaches click listeners that call goBack on the leftButton view and navigateTopreview on
 * the tv_released view. unbind clears the fields and removes both listeners.
 */
package com.misalia.pgmath.teacher.selectdate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalia.pgmath.R;

public class SelectDateActivity_ViewBinding implements Unbinder {
    private SelectDateActivity target;

    /**
     * view2131296397 keeps the leftButton view and view2131296724 the tv_released view, so unbind
     * can take their listeners off again.
     */
    private View view2131296397;
    private View view2131296724;

    @UiThread
    public SelectDateActivity_ViewBinding(final SelectDateActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
        target.tv_selectedNum = Utils.findRequiredViewAsType(source, R.id.tv_selectedNum, "field 'tv_selectedNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.leftButton, "method 'goBack'");
        view2131296397 = view;
        // DebouncingOnClickListener drops repeated taps that arrive too close together, so one tap
        // opens the exit dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_released, "method 'navigateTopreview'");
        view2131296724 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.navigateTopreview(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectDateActivity target = this.target;
        // A second unbind throws, because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mViewPager = null;
        target.tv_month = null;
        target.tv_selectedNum = null;

        // The listeners are removed as well as the fields, since they hold the activity through
        // target.
        view2131296397.setOnClickListener(null);
        view2131296397 = null;
        view2131296724.setOnClickListener(null);
        view2131296724 = null;
    }
}
