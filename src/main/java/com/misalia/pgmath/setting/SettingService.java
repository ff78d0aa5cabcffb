/*
 * Declares a GET of version.html whose body arrives as a string.
 */
package com.misalia.pgmath.setting;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface SettingService {
    @GET("version.html")
    Observable<String> getVersionCode();
}
