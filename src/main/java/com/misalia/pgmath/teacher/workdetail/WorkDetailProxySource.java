/*
 * Implements WorkDetailProxy by passing each call's arguments unchanged to a WorkDetailService
 * built from the shared RequestHttpClient. The single instance is created on the first getInstance
 * call.
 */
package com.misalia.pgmath.teacher.workdetail;

import com.misalia.pgmath.framework.RequestHttpClient;
import com.misalia.pgmath.beans.ResultBean;

import io.reactivex.Observable;

import retrofit2.Response;

public class WorkDetailProxySource implements WorkDetailProxy {
	private static WorkDetailProxySource INSTANCE = null;

	public static WorkDetailProxySource getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new WorkDetailProxySource();
		}
		return INSTANCE;
	}

	@Override
	public Observable<Response<WorkDetailBean>> getWorkDetail(String classNo, String studentId, String paperId, String cookie) {
		return RequestHttpClient.getInstance().create(WorkDetailService.class).getWorkDetail(classNo,studentId,paperId,cookie);
	}

	@Override
	public Observable<Response<ResultBean>> sendMsg2Student(String studentId, int type, String paperId, String cookie) {
		// type is sent as an int form field. The interface documents values 0 and 1, but this
		// method passes any value on.
		return RequestHttpClient.getInstance().create(WorkDetailService.class).sendMsg2Student(studentId,type,paperId,cookie);
	}

}
