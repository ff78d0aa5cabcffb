/*
 * Contract for fetching one chapter's catalog, returned as the full HTTP response.
 */
package com.misalia.pgmath.catalog;

import io.reactivex.Observable;

import retrofit2.Response;

public interface CataLogProxy {

    Observable<Response<CataLogBean>> getCatalog(Integer chapterid, String cookie);

}
