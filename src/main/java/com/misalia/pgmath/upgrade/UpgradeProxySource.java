/*
 * Remote implementation of the upgrade check, reached through a lazily created shared instance.
 */
package com.misalia.pgmath.upgrade;

import io.reactivex.Observable;

/**
 * 远程数据
 */
public class UpgradeProxySource implements UpgradeProxy {

    private static UpgradeProxySource INSTANCE = null;

    public static UpgradeProxySource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UpgradeProxySource();
        }
        return INSTANCE;
    }

    @Override
    public Observable<UpgradeBean> isUpgrade() {
        // Builds a fresh Retrofit service per call, and the request runs when the returned
        // Observable is subscribed.
        return UpgradeHttpClient.getInstance().create(UpgradeService.class).isUpgrade();
    }
}
