/*
 * Declares the notice request as a POST to a path relative to the Retrofit base URL, with the
 * cookie sent as a header.
 */
package com.misalia.pgmath.student.notice;

import com.misalia.pgmath.beans.NoticeBean;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface NoticeService {
    @POST("statistics/statistics_student_message.action")
    Observable<Response<NoticeBean>> fetchNotices(@Header("cookie") String cookie);
}
