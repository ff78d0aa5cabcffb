/*
 * Binds GiveTaskActivity's annotated fields and click methods to views in the source view. For
 * each clickable view, it casts the found view into the activity's field, keeps its own reference
 * to the view, and installs a debouncing listener that calls the matching handler. The next button
 * gets only a listener. unbind reverses this: it nulls the activity's fields and removes each
 * listener through the kept references.
 */
package com.misalia.pgmath.teacher.givetask;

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

public class GiveTaskActivity_ViewBinding implements Unbinder {
    private GiveTaskActivity target;

    /**
     * These references are kept apart from the activity's fields because btn_next has no field,
     * and unbind still needs the views after the fields are nulled.
     */
    private View viewTaskName;
    private View viewStartTime;
    private View viewEndTime;
    private View viewDifficulty;
    private View viewNext;

    @UiThread
    public GiveTaskActivity_ViewBinding(GiveTaskActivity target, View source) {
        this.target = target;

        // The findRequired calls throw if the id is missing from the layout; the description
        // string names the field and method in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);

        View view;
        view = Utils.findRequiredView(source, com.misalia.pgmath.R.id.tv_task_name, "field 'tv_task_name' and method 'showEditDilaog'");
        target.tv_task_name = Utils.castView(view, com.misalia.pgmath.R.id.tv_task_name, "field 'tv_task_name'", TextView.class);
        viewTaskName = view;
        // The debouncing listener drops repeat clicks until the main thread resets it, so a quick
        // double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.showEditDilaog(clicked);
            }
        });

        view = Utils.findRequiredView(source, com.misalia.pgmath.R.id.tv_start_time, "field 'tv_start_time' and method 'startTime'");
        target.tv_start_time = Utils.castView(view, com.misalia.pgmath.R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        viewStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.startTime(clicked);
            }
        });

        view = Utils.findRequiredView(source, com.misalia.pgmath.R.id.tv_end_time, "field 'tv_end_time' and method 'endTime'");
        target.tv_end_time = Utils.castView(view, com.misalia.pgmath.R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        viewEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.endTime(clicked);
            }
        });

        view = Utils.findRequiredView(source, com.misalia.pgmath.R.id.tv_difficulty, "field 'tv_difficulty' and method 'showDiffDilaog'");
        target.tv_difficulty = Utils.castView(view, com.misalia.pgmath.R.id.tv_difficulty, "field 'tv_difficulty'", TextView.class);
        viewDifficulty = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.showDiffDilaog(clicked);
            }
        });

        target.mRecyclerView = Utils.findRequiredViewAsType(source, com.misalia.pgmath.R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);

        // btn_next binds only a method, so the view is looked up but no activity field is
        // assigned.
        view = Utils.findRequiredView(source, com.misalia.pgmath.R.id.btn_next, "method 'navigateToNext'");
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.navigateToNext(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GiveTaskActivity target = this.target;
        // A second unbind throws, because target is nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tv_task_name = null;
        target.tv_start_time = null;
        target.tv_end_time = null;
        target.tv_difficulty = null;
        target.mRecyclerView = null;

        // Removing the listeners stops these views from calling back into the activity.
        viewTaskName.setOnClickListener(null);
        viewTaskName = null;
        viewStartTime.setOnClickListener(null);
        viewStartTime = null;
        viewEndTime.setOnClickListener(null);
        viewEndTime = null;
        viewDifficulty.setOnClickListener(null);
        viewDifficulty = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
