/*
 * Source of the latest version code, emitted as text that SettingsPresenter parses as an integer.
 */
package com.misalia.pgmath.settings;

import io.reactivex.Observable;

public interface VersionDataSource {

    Observable<String> fetchLatestVersion();

}
