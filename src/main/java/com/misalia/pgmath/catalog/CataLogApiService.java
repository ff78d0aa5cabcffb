/*
 * Declares the catalog request as a form-encoded POST to app/getCatalog.action. It sends the
 * chapter id as field "chapterid" and the stored session string as the cookie header. Wrapping the
 * result in Response keeps the HTTP status next to the body.
 */
package com.misalia.pgmath.catalog;

import com.misalia.pgmath.beans.CataLogBean;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface CataLogApiService {

    @FormUrlEncoded
    @POST("app/getCatalog.action")
    Observable<Response<CataLogBean>> fetchCatalog(
            @Field("chapterid") Integer chapterid,
            @Header("cookie") String cookie);

}
