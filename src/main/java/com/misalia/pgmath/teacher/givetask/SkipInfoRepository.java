/*
 * Source of class info responses, taking the cookie header value; the presenter receives it
 * through its constructor, so another implementation can be passed in.
 */
package com.misalia.pgmath.teacher.givetask;

import com.misalia.pgmath.beans.SkipInforBean;

import io.reactivex.Observable;

import retrofit2.Response;

public interface SkipInfoRepository {
    Observable<Response<SkipInforBean>> fetchSkipInfo(String header);
}
