/*
 * Retrofit declaration of the POST request for class info, relative to the factory's base URL,
 * with the given value sent as the cookie header.
 */
package com.misalia.pgmath.teacher.givetask;

import com.misalia.pgmath.beans.SkipInforBean;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface SkipInfoApi {
    @POST("statistics/statistics_optionalclass.action") Observable<Response<SkipInforBean>> fetchSkipInfo(@Header("cookie") String header);
}
