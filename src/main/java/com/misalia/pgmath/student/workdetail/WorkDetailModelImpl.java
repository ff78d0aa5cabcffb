/*
 * Shared model that turns each requestWorkDetail call into a WorkDetailApi request, passing all
 * four values through unchanged.
 */
package com.misalia.pgmath.student.workdetail;

import com.misalia.pgmath.beans.WorkDetailBean;
import com.misalia.pgmath.framework.RetrofitFactory;

import io.reactivex.Observable;

import retrofit2.Response;

public class WorkDetailModelImpl implements WorkDetailModel {

	private static WorkDetailModelImpl instance;

	public static WorkDetailModelImpl getInstance() {
		if (instance == null) {
			instance = new WorkDetailModelImpl();
		}
		return instance;
	}

	@Override
	public Observable<Response<WorkDetailBean>> requestWorkDetail(String paperId, String classNo, String stuId, String cookie) {
		// Builds a fresh Retrofit and API proxy from RetrofitFactory on every call. The request
		// itself only runs once the returned Observable is subscribed.
		return RetrofitFactory.createRetrofit().create(WorkDetailApi.class).fetchWorkDetail(paperId, classNo, stuId, cookie);
	}
}
