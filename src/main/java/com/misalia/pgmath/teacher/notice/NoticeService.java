/*
 * Retrofit endpoint: a POST to the teacher message statistics action, sending the caller's cookie
 * as a header.
 */
package com.misalia.pgmath.teacher.notice;

import com.misalia.pgmath.beans.NoticeBean;
import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface NoticeService {
    @POST("statistics/statistics_teacher_message.action")
    Observable<Response<NoticeBean>> getNoticeList(@Header("cookie") String cookie);
}
