/*
 * Lets screens with a custom title bar share one fill routine. A subclass overrides getToolbar to
 * return its bound bar; initToolbar then delegates to setToolbarContent, which looks up the icon
 * and title views inside that bar by id. A subclass must bind its views before calling
 * initToolbar, because getToolbar is read at that moment.
 */
package com.misalia.pgmath.base;

import android.support.annotation.DrawableRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misalia.pgmath.R;

/**
 * Base of the app's screens. A screen hands over its title bar (a LinearLayout holding the back
 * icon {@code iv_headportrait} and the title {@code tv_title}) through {@link #getToolbar()};
 * {@link #initToolbar} and {@link #setToolbarContent} fill it.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The title bar of this screen, or null when the screen has none.
     */
    protected LinearLayout getToolbar() {
        return null;
    }

    /**
     * Fills the title bar: title text and back icon.
     */
    protected void initToolbar(String title, @DrawableRes int iconRes) {
        setToolbarContent(title, iconRes);
    }

    /**
     * Sets the title and the back icon of the title bar; tapping the icon goes back.
     */
    protected void setToolbarContent(String title, @DrawableRes int iconRes) {
        LinearLayout toolbar = getToolbar();
        // Screens that keep the default getToolbar reach this return, so calling initToolbar on
        // them does nothing and raises no error.
        if (toolbar == null) {
            return;
        }
        // The cast needs the view with this id to be an ImageView; any other type throws
        // ClassCastException.
        ImageView backView = (ImageView) toolbar.findViewById(R.id.iv_headportrait);
        // Each child is optional: a bar missing the icon still gets its title, and the reverse
        // also holds.
        if (backView != null) {
            backView.setImageResource(iconRes);
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through onBackPressed so the activity's normal back handling, including
                    // any subclass override, runs.
                    onBackPressed();
                }
            });
        }
        TextView titleView = (TextView) toolbar.findViewById(R.id.tv_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
