/*
 * Implements SettingsProxy by building a SettingService from the shared RequestHttpClient on each
 * call and returning that service's Observable unchanged.
 */
package com.misalia.pgmath.settings;

import com.misalia.pgmath.framework.RequestHttpClient;

import io.reactivex.Observable;

public class SettingsProxySource implements SettingsProxy {
    private static SettingsProxySource INSTANCE = null;

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static SettingsProxySource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SettingsProxySource();
        }
        return INSTANCE;
    }

    @Override
    public Observable<String> getVersionCode() {
        return RequestHttpClient.getInstance().create(SettingService.class).getVersionCode();
    }
}
