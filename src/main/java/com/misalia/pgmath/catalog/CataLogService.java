/*
 * Retrofit declaration of the catalog endpoint, which posts chapterid as a form field.
 */
package com.misalia.pgmath.catalog;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface CataLogService {

    /**
     * The cookie is sent as a request header, not as a form field; Retrofit omits a null header.
     */
    @FormUrlEncoded
    @POST("app/getCatalog.action")
    Observable<Response<CataLogBean>> getCatalog(
            @Field("chapterid") Integer chapterid,
            @Header("cookie") String cookie
    );

}
