/*
 * This Retrofit interface sends a form-encoded POST to statistics/statistics_weekly.action, with
 * the class number and date range as form fields and the session cookie as a header.
 */
package com.misalia.pgmath.teacher.weekly;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface WeeklyService {
	/**
	 * 获取周报列表
	 * @param classNo
	 * @param start
	 * @param end
	 * @param cookie
	 * @return
	 */
	@FormUrlEncoded
	@POST("statistics/statistics_weekly.action")
	Observable<Response<WeeklyBean>> getWeeklyList(@Field("class_no") String classNo,@Field("start_date") String start , @Field("end_date") String end, @Header("cookie") String cookie);

}
