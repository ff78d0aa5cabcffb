/*
 * Source the presenter fetches notices from; NoticeRemoteSource sends the string argument as the
 * request cookie.
 */
package com.misalia.pgmath.teacher.notice;

import com.misalia.pgmath.beans.TeacherNoticeBean;

import io.reactivex.Observable;

import retrofit2.Response;

public interface NoticeDataSource {
    Observable<Response<TeacherNoticeBean>> requestNotices(String versionName);
}
