/*
 * Lazily created singleton that fulfils the catalog contract by building a CataLogService from the
 * shared client and forwarding each call to it.
 */
package com.misalia.pgmath.catalog;

import com.misalia.pgmath.framework.RequestHttpClient;

import io.reactivex.Observable;

import retrofit2.Response;

public class CataLogProxySource implements CataLogProxy {

    private static CataLogProxySource INSTANCE = null;

    public CataLogProxySource() {
    }

    public static CataLogProxySource getInstance() {
        if (null == INSTANCE) {
            INSTANCE = new CataLogProxySource();
        }
        return INSTANCE;
    }

    @Override
    public Observable<Response<CataLogBean>> getCatalog(Integer chapterid, String cookie) {
        // Returns the Response wrapper, so callers see the HTTP status and headers as well as the
        // body.
        return RequestHttpClient.getInstance().create(CataLogService.class).getCatalog(chapterid, cookie);
    }

}
