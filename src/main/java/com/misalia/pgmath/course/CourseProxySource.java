/*
 * Implements CourseProxy by forwarding each call and its cookie to a CourseService obtained from
 * RequestHttpClient, with one shared instance returned by getInstance.
 */
package com.misalia.pgmath.course;

import com.misalia.pgmath.beans.CourseBean;
import com.misalia.pgmath.framework.RequestHttpClient;

import io.reactivex.Observable;

import retrofit2.Response;

/**
 * 此类是课程ProxySource
 */

public class CourseProxySource implements CourseProxy {

    private static CourseProxySource INSTANCE = null;

    /**
     * The instance is created on the first call, and the same object is returned afterwards.
     */
    public static CourseProxySource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CourseProxySource();
        }
        return INSTANCE;
    }

    @Override
    public Observable<Response<CourseBean>> getCourse(String cookie) {
        // A service object is requested from RequestHttpClient on every call rather than kept in a
        // field.
        return RequestHttpClient.getInstance().create(CourseService.class).getCourse(cookie);
    }

    @Override
    public Observable<Response<RecordBean>> findVideoRecard(String cookie) {
        return RequestHttpClient.getInstance().create(CourseService.class).findVideoRecard(cookie);
    }


}
