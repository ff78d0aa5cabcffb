/*
 * Retrofit declaration of a POST with no body whose only input is the session cookie header,
 * parsed into a SkipInforBean.
 */
package com.misalia.pgmath.teacher.givetask;

import com.misalia.pgmath.beans.SkipInforBean;
import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface GiveTaskService {

    @POST("statistics/statistics_optionalclass.action")
    Observable<Response<SkipInforBean>> getSkipInfor(@Header("cookie")String Cookie);

}
