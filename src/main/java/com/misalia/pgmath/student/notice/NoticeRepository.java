/*
 * Fetches the notice list with the given cookie, as an Observable of the full HTTP response.
 */
package com.misalia.pgmath.student.notice;

import com.misalia.pgmath.beans.NoticeBean;

import io.reactivex.Observable;

import retrofit2.Response;

public interface NoticeRepository {
    Observable<Response<NoticeBean>> fetchNotices(String cookie);
}
