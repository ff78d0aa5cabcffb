/*
 * Contract for getting the version code as an Observable string.
 */
package com.misalia.pgmath.settings;

import io.reactivex.Observable;

public interface SettingsProxy {
    Observable<String> getVersionCode();
}
