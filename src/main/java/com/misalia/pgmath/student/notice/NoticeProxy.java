/*
 * Data source for the notice list, fetched with the session cookie.
 */
package com.misalia.pgmath.student.notice;

import com.misalia.pgmath.beans.NoticeBean;
import io.reactivex.Observable;

import retrofit2.Response;

public interface NoticeProxy {
    Observable<Response<NoticeBean>> getNoticeList(String cookie);
}
