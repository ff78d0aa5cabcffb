/*
 * Retrofit declaration of two POST calls to the same path, app/sendMail.action: a multipart call
 * carrying file parts plus text parts, and a form-encoded call carrying fields only. Both send the
 * cookie header and the fields question, Email, QQ, tel, model and version, and each returns an
 * Observable of FeedBackBean.
 */
package com.misalia.pgmath.feedback;

import com.misalia.pgmath.beans.FeedBackBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface FeedBackApi {

    @Multipart
    @POST("app/sendMail.action")
    Observable<FeedBackBean> sendFeedbackMultipart(@Header("cookie") String cookie, @Part List<MultipartBody.Part> files, @Part("question") RequestBody question, @Part("Email") RequestBody email,
                                          @Part("QQ") RequestBody qq, @Part("tel") RequestBody tel, @Part("model") RequestBody model, @Part("version") RequestBody version);

    @FormUrlEncoded
    @POST("app/sendMail.action")
    Observable<FeedBackBean> sendFeedbackForm(@Header("cookie") String cookie, @Field("question") String question, @Field("Email") String email, @Field("QQ") String qq
            , @Field("tel") String tel, @Field("model") String model, @Field("version") String version);
}
