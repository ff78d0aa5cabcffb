package com.misalia.pgmath.teacher.workstate;

import com.misalia.pgmath.beans.ResultBean;
import com.misalia.pgmath.beans.WorkStateBean;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * describe 作业统计的接口
 */
public interface WorkStateApi {


    /**
     * 一键提醒
     */
    @FormUrlEncoded
    @POST("statistics/statistics_send_message.action")
    Observable<Response<ResultBean>> sendMessage(@Field("student_id") String student_id, @Field("type") int type,
                                                 @Field("paper_id") String paper_id, @Header("cookie") String cookie);
    /**
     * 作业完成率统计
     */
    @FormUrlEncoded
    @POST("statistics/statistics_completion.action")
    Observable<Response<WorkStateBean>> loadCompletion(@Field("class_no") String class_no, @Field("paper_id") String paper_id,
                                                      @Field("date") String date, @Header("cookie") String cookie);
}
