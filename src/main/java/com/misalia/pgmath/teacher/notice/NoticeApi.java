/*
 * Retrofit declaration of the POST that fetches the teacher's notice list. The session cookie goes
 * in the cookie header, and the raw Response lets callers read the body.
 */
package com.misalia.pgmath.teacher.notice;

import com.misalia.pgmath.beans.TeacherNoticeBean;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 获取教师消息中心消息列表
 */
public interface NoticeApi {

    @POST("statistics/statistics_teacher_message.action")
    Observable<Response<TeacherNoticeBean>> fetchNotices(@Header("cookie") String cookie);
}
