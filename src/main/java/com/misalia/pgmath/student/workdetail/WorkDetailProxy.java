/*
 * Declares the work-detail fetch WorkDetailProxySource performs, returning the raw Retrofit
 * Response.
 */
package com.misalia.pgmath.student.workdetail;

import io.reactivex.Observable;

import retrofit2.Response;

public interface WorkDetailProxy {

    Observable<Response<WorkDetailBean>> getWorkDetail(String paper_id, String class_no, String student_id, String cookie);
}
