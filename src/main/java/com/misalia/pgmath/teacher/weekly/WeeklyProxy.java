package com.misalia.pgmath.teacher.weekly;

import io.reactivex.Observable;

import retrofit2.Response;

/**
 * Source of weekly report data, kept as an interface so the presenter can take another
 * implementation.
 */
public interface WeeklyProxy {
	/**
	 * 获取周报列表
	 * @param classNo
	 * @param start
	 * @param end
	 * @param cookie
	 * @return
	 */
	Observable<Response<WeeklyBean>> getWeeklyList(String classNo,String start ,String end,String cookie);

}
