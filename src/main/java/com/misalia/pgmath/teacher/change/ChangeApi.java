/*
 * Retrofit form-encoded POST that fetches replacement homework. It sends the difficulty as type,
 * the paper ids, and the stored cookie as a request header. The result is the raw Response
 * wrapping the parsed ChangeBean.
 */
package com.misalia.pgmath.teacher.change;

import com.misalia.pgmath.beans.ChangeBean;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ChangeApi {

    @FormUrlEncoded
    @POST("statistics/statistics_updatehomework.action")
    Observable<Response<ChangeBean>> updateHomeWork(
            @Field("type") int difficulty,
            @Field("paper_ids") String paperIds,
            @Header("cookie") String cookie
    );
}
