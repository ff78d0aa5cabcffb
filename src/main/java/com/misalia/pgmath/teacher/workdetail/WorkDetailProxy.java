package com.misalia.pgmath.teacher.workdetail;

import com.misalia.pgmath.beans.ResultBean;

import io.reactivex.Observable;

import retrofit2.Response;

/**
 * Source of a student's paper details and teacher messages.
 */
public interface WorkDetailProxy {

	/**
	 * 获取学生某张试卷详情
	 * @param classNo
	 * @param studentId
	 * @param paperId
	 * @param cookie
	 * @return
	 */
	Observable<Response<WorkDetailBean>> getWorkDetail(String classNo, String studentId, String paperId, String cookie);

	/**
	 * 教师发送消息给学生  鼓励或者令其督促完成
	 * @param studentId
	 * @param type  0 鼓励 1 打回重做
	 * @param paperId
	 * @param cookie
	 * @return
	 */
	Observable<Response<ResultBean>> sendMsg2Student(String studentId, int type , String paperId, String cookie);
}
