/*
 * Supplies the latest version code as an Observable by building the VersionApi service from the
 * shared UpgradeHttpClient; callers reach it through getInstance.
 */
package com.misalia.pgmath.settings;

import com.misalia.pgmath.upgrade.UpgradeHttpClient;

import io.reactivex.Observable;

/**
 * Fetches the latest version code from version.html at the update address. Lazy singleton without locking, like the
 * other data sources.
 */
public class VersionDataSourceImpl implements VersionDataSource {

    private static VersionDataSourceImpl instance;

    public static VersionDataSourceImpl getInstance() {
        // The first call creates the instance and later calls return that same one.
        if (instance == null) {
            instance = new VersionDataSourceImpl();
        }
        return instance;
    }

    @Override
    public Observable<String> fetchLatestVersion() {
        return UpgradeHttpClient.getInstance().create(VersionApi.class).fetchVersion();
    }
}
