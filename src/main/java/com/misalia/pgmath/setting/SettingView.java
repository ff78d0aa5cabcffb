/*
 * Lets the presenter ask the settings screen to show its update prompt.
 */
package com.misalia.pgmath.setting;

import com.misalia.pgmath.base.BaseView;

public interface SettingView extends BaseView {

    void showUpdateDialog();
}
