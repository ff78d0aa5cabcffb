/*
 * Retrofit declaration of the upgrade-check GET, resolved against the configured base URL.
 */
package com.misalia.pgmath.upgrade;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface UpgradeService {

    @GET("statistics/is_upgrade.action")
    Observable<UpgradeBean> isUpgrade();
}
