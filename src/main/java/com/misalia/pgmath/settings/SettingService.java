/*
 * Retrofit interface that fetches version.html and emits its body as a string.
 */
package com.misalia.pgmath.settings;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface SettingService {

    @GET("version.html")
    Observable<String> getVersionCode();
}
