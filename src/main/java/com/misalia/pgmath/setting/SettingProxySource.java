/*
 * Answers the version check by building a SettingService from the shared RequestHttpClient.
 * getInstance creates one instance lazily and hands out that same one afterwards.
 */
package com.misalia.pgmath.setting;

import com.misalia.pgmath.framework.RequestHttpClient;

import io.reactivex.Observable;

public class SettingProxySource implements SettingProxy{
    private static SettingProxySource INSTANCE = null;

    public static SettingProxySource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SettingProxySource();
        }
        return INSTANCE;
    }
    @Override
    public Observable<String> getVersionCode() {
        // A fresh service is created on every request.
        return RequestHttpClient.getInstance()
                .create(SettingService.class)
                .getVersionCode();
    }
}
