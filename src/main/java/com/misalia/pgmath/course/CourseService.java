/*
 * Declares the two POST endpoints for the course screen, each sending the stored cookie as the
 * "cookie" header.
 */
package com.misalia.pgmath.course;

import com.misalia.pgmath.beans.CourseBean;
import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 此类是课程service相关；1、获取课程列表；2、获取上一次学习记录
 */

public interface CourseService {
    /**
     * 获取课程列表
     */
    @POST("app/getCourse.action")
    Observable<Response<CourseBean>> getCourse(@Header("cookie") String cookie);

    /**
     * Wrapping the body in Response lets the caller read it with body().
     */
    @POST("app/findVideoRecard.action")
    Observable<Response<RecordBean>> findVideoRecard(@Header("cookie") String cookie);
}
