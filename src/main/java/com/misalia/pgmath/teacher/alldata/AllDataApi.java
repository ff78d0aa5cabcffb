/*
 * Retrofit description of the request for a class's overall data: a form-encoded POST that sends
 * the class number as class_no and the session cookie as the cookie header, and returns the full
 * response.
 */
package com.misalia.pgmath.teacher.alldata;

import com.misalia.pgmath.beans.AllDataBean;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AllDataApi {

    @FormUrlEncoded
        @POST("statistics/statistics_alldata.action")
        Observable<Response<AllDataBean>> fetchAllData(@Field("class_no") String class_no,
                                            @Header("cookie") String cookie);
}
