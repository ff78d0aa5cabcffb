/*
 * Base for screens using a v7 Toolbar. setupToolbar reads the subclass's toolbar, sets its title
 * and adds a back arrow that calls onBackPressed. Presenter creation is left to subclasses.
 */
package com.misalia.pgmath.base;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Base of screens whose title bar is a v7 {@link Toolbar}. Subclasses hand over the toolbar and
 * create their presenter in {@link #initializePresenter()}.
 */
public abstract class ToolbarActivity extends AppCompatActivity {

    protected abstract Toolbar getToolbarView();

    /**
     * Nothing in this class calls it, so each subclass decides when its presenter is created.
     */
    public abstract void initializePresenter();

    /**
     * Shows the title on the toolbar with a back arrow that goes back.
     */
    protected void setupToolbar(String title) {
        Toolbar toolbar = getToolbarView();
        // A screen returning null gets no title or arrow and no error.
        if (toolbar == null) {
            return;
        }
        toolbar.setTitle(title);
        // Uses appcompat's own back-arrow drawable, so no app resource is needed.
        toolbar.setNavigationIcon(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
