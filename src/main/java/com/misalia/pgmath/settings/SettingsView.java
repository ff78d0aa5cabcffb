/*
 * Callback the settings presenter uses to ask the screen to show its update prompt.
 */
package com.misalia.pgmath.settings;

import com.misalia.pgmath.base.BaseView;

public interface SettingsView extends BaseView {

    void showUpdateDialog();


}
