/*
 * Model contract that returns the work-detail request as an Observable of the raw Retrofit
 * Response.
 */
package com.misalia.pgmath.student.workdetail;

import com.misalia.pgmath.beans.WorkDetailBean;

import io.reactivex.Observable;

import retrofit2.Response;

public interface WorkDetailModel {
	Observable<Response<WorkDetailBean>> requestWorkDetail(String paperId, String classNo, String stuId, String cookie);
}
