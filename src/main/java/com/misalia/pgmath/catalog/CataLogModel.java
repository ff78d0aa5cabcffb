/*
 * The presenter depends only on this one call, which takes a chapter id and a cookie and returns
 * the wrapped HTTP reply.
 */
package com.misalia.pgmath.catalog;

import com.misalia.pgmath.beans.CataLogBean;

import io.reactivex.Observable;

import retrofit2.Response;

public interface CataLogModel {

    Observable<Response<CataLogBean>> fetchCatalog(Integer chapterid, String cookie);

}
