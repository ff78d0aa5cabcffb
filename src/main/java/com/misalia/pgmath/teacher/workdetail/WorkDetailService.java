package com.misalia.pgmath.teacher.workdetail;

import com.misalia.pgmath.beans.ResultBean;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for paper details and teacher messages.
 */
public interface WorkDetailService {

	/**
	 * 获取学生某张试卷详情
	 * @param classNo
	 * @param studentId
	 * @param paperId
	 * @param cookie
	 * @return
	 */
	@FormUrlEncoded
	@POST("statistics/statistics_answer.action")
	Observable<Response<WorkDetailBean>> getWorkDetail(@Field("class_no") String classNo , @Field("student_id") String studentId,@Field("paper_id") String paperId,  @Header("cookie") String cookie);

	/**
	 * 教师发送消息给学生  鼓励或者令其督促完成
	 * @param studentId
	 * @param type  0 鼓励 1 打回重做
	 * @param paperId
	 * @param cookie
	 * @return
	 */
	@FormUrlEncoded
	@POST("statistics/statistics_send_message.action")
	Observable<Response<ResultBean>> sendMsg2Student(@Field("student_id") String studentId, @Field("type") int type ,@Field("paper_id") String paperId, @Header("cookie") String cookie);
}
