/*
 * Declares the preview request, which takes a cookie and emits the whole HTTP response, not just
 * the body.
 */
package com.misalia.pgmath.student.preview;

import io.reactivex.Observable;

import retrofit2.Response;

public interface PreViewProxy {
    Observable<Response<PreViewBean>> getPreView(String cookie);
}
