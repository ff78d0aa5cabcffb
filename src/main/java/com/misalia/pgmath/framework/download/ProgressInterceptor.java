/*
 * OkHttp interceptor that passes each request on unchanged and returns the response with its body
 * wrapped in a ProgressResponseBody, so the given listener hears about each read of that body.
 */
package com.misalia.pgmath.framework.download;

import com.misalia.pgmath.framework.download.progress.ProgressListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ProgressInterceptor implements Interceptor {
    //监听进度的回调
    private ProgressListener progressListener;

    public ProgressInterceptor(ProgressListener progressListener){
        this.progressListener = progressListener;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {

        // Headers and status are kept; only the body is swapped, and its bytes are still unread at
        // this point.
        Response response = chain.proceed(chain.request());
        //包装响应体
        Response.Builder newBuilder = response.newBuilder();
        //这个就是自己的body
        newBuilder.body(new ProgressResponseBody(response.body(), progressListener));
        return newBuilder.build();
    }
}
