/*
 * Reaches into a TabLayout's tab strip and gives each tab new layout params. The tabs then share
 * the width equally inside dp side margins, which shortens the indicator drawn under each one.
 */
package com.misalia.pgmath.framework.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Narrows the tabs of a TabLayout, and so their indicator, by side margins.
 */
public class TabLayoutUtil {

    /**
     * Gives every tab a left and right margin in dp; call after the tabs are laid out.
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // The first child of a TabLayout is the strip that holds the tab views.
        LinearLayout strip = (LinearLayout) tabs.getChildAt(0);
        // Margins are converted from dp to pixels using the tab layout's own context.
        int left = DensityUtils.dp2px(tabs.getContext(), leftDip);
        int right = DensityUtils.dp2px(tabs.getContext(), rightDip);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View child = strip.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip equally among the tabs, and the margins come
            // out of each tab's share. These fresh params replace whatever the tab had before.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
