/*
 * Retrofit description of the form-encoded POST behind getChangeList.
 */
package com.misalia.pgmath.teacher.change;

import com.misalia.pgmath.beans.ChangeBean;
import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ChangeService {

    /**
     * difficulty is sent as form field type, paperIds as paper_ids, and cookie as the cookie
     * request header. The result is wrapped in Response, so the status and headers stay readable
     * alongside the body.
     */
    @POST("statistics/statistics_updatehomework.action")
    @FormUrlEncoded
    Observable<Response<ChangeBean>> getChangeList(@Field("type") int difficulty,
                                                   @Field("paper_ids") String paperIds,
                                                   @Header("cookie") String cookie);
}
