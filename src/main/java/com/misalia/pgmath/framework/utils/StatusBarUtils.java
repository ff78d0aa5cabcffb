/*
 * Static helpers that let an activity's layout extend under the status bar and choose the bar's
 * color and icon shade for each platform level. setStatusBar sets the layout flags and color,
 * then, unless told otherwise, calls setLightMode. Both methods edit the same decor view system UI
 * flags and share no other state. setLightMode must therefore run after setStatusBar's flag write,
 * since that write clears the light bar bit.
 */
package com.misalia.pgmath.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers for screens whose layout reaches under the status bar.
 */
public class StatusBarUtils {

    /**
     * Height of the status bar in pixels, 0 when the system does not report one.
     */
    public static int getStatusBarHeight(Context context) {
        // The height is looked up by name among the framework's own dimension resources.
        // getIdentifier returns 0 when no such resource exists, and the next line turns that into
        // a height of 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Lets the layout reach under the status bar. The bar takes the theme's colorPrimaryDark when
     * useThemeColor is set and is transparent otherwise; unless withoutLightMode is set, its icons
     * are drawn dark (light status bar).
     */
    public static void setStatusBar(Activity activity, boolean useThemeColor, boolean withoutLightMode) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Setting these two flags replaces every other system UI flag on the decor view,
            // including a light status bar bit set earlier. LAYOUT_FULLSCREEN lets content draw
            // under the bar, and LAYOUT_STABLE keeps the insets fixed as the bars show or hide.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // The window must draw the system bar backgrounds itself, or setStatusBarColor below
            // has no effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int color = Color.TRANSPARENT;
            if (useThemeColor) {
                TypedValue value = new TypedValue();
                // With resolveRefs true, a reference is followed to the final color value. If the
                // theme lacks the attribute, the bar stays transparent.
                if (activity.getTheme().resolveAttribute(android.R.attr.colorPrimaryDark, value, true)) {
                    color = value.data;
                }
            }
            window.setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat has no bar color call, so the bar is made translucent and the theme color
            // choice is ignored there.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // setLightMode returns early below Android 6.0, so on older levels this does nothing.
        if (!withoutLightMode) {
            setLightMode(true, activity);
        }
    }

    /**
     * Switches the status bar icons to dark (light mode) or back to light ones (Android 6.0 up).
     */
    public static void setLightMode(boolean light, Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // The current flags are read and only the light bar bit is changed, so the layout flags
        // set by setStatusBar survive.
        int flags = decorView.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
