/*
 * Contract for fetching a teacher's notice list as an observable HTTP response.
 */
package com.misalia.pgmath.teacher.notice;

import com.misalia.pgmath.beans.NoticeBean;
import io.reactivex.Observable;

import retrofit2.Response;

public interface NoticeProxy {
    Observable<Response<NoticeBean>> getNoticeList(String cookie);
}
