/*
 * Retrofit declaration that POSTs the class number as the form field class_no, with the cookie
 * sent as a header, to the statistics detail action and yields the raw response.
 */
package com.misalia.pgmath.teacher.worklist;

import com.misalia.pgmath.beans.WorkListBean;
import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface WorkListService {

    /**
     * 获取作业列表
     * @return
     */
    @FormUrlEncoded
    @POST("statistics/statistics_detail.action")
    Observable<Response<WorkListBean>> getWorkList(@Field("class_no") String classNo,
                                                   @Header("cookie") String cookie);

}
