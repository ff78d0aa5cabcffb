/*
 * Retrofit description of one form-encoded POST to statistics/statistics_answer.action. It sends
 * the paper, class and student ids as form fields and the cookie as a header, and emits the whole
 * Response with a WorkDetailBean body.
 */
package com.misalia.pgmath.student.workdetail;

import com.misalia.pgmath.beans.WorkDetailBean;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface WorkDetailApi {
	@FormUrlEncoded
	@POST("statistics/statistics_answer.action")
	Observable<Response<WorkDetailBean>> fetchWorkDetail(@Field("paper_id") String paperId,
															   @Field("class_no") String classNo,
															   @Field("student_id") String stuId,
															   @Header("cookie") String cookie);
}
