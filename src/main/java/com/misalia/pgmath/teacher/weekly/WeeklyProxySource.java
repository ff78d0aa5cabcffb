/*
 * Implements WeeklyProxy by building a WeeklyService from the shared RequestHttpClient on each
 * call and returning its Observable unchanged; the single instance is created on the first
 * getInstance call.
 */
package com.misalia.pgmath.teacher.weekly;

import com.misalia.pgmath.framework.RequestHttpClient;

import io.reactivex.Observable;

import retrofit2.Response;

public class WeeklyProxySource implements WeeklyProxy {
	private static WeeklyProxySource INSTANCE = null;

	public static WeeklyProxySource getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new WeeklyProxySource();
		}
		return INSTANCE;
	}

	@Override
	public Observable<Response<WeeklyBean>> getWeeklyList(String classNo,String start ,String end,String cookie) {
		return RequestHttpClient.getInstance().create(WeeklyService.class).getWeeklyList(classNo,start,end,cookie);
	}

}
