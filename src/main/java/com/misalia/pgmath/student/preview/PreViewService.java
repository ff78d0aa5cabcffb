/*
 * Retrofit declaration of the preview call: a form-encoded POST whose cookie argument is sent as
 * the request's cookie header.
 */
package com.misalia.pgmath.student.preview;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface PreViewService {
    @FormUrlEncoded
    @POST("")
    Observable<Response<PreViewBean>> getPreView(@Header("cookie") String cookie);
}
