package com.misalia.pgmath.course;

import com.misalia.pgmath.beans.CourseBean;
import io.reactivex.Observable;

import retrofit2.Response;

/**
 * 此类是课程Proxy
 */

public interface CourseProxy {
    /**
     * 获取课程列表
     */
    Observable<Response<CourseBean>> getCourse(String cookie);

    /**
     * 获取上一次学习记录，以便进入上一次学习记录中
     */
    Observable<Response<RecordBean>> findVideoRecard(String cookie);

}
