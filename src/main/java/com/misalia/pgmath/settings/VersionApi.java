/*
 * Fetches version.html with a GET and emits the response body as a single String.
 */
package com.misalia.pgmath.settings;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface VersionApi {

    @GET("version.html")
    Observable<String> fetchVersion();

}
