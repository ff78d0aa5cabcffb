/*
 * Source of the latest version code, delivered as a single string.
 */
package com.misalia.pgmath.setting;

import io.reactivex.Observable;

public interface SettingProxy {
    Observable<String> getVersionCode();
}
