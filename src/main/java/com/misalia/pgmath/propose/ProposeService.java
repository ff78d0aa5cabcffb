/*
 * Retrofit declarations for the same sendMail endpoint in two encodings: multipart with image
 * parts, and form-urlencoded without them. Both send the cookie as a header and name the fields
 * question, Email, QQ, tel, model and version.
 */
package com.misalia.pgmath.propose;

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

public interface ProposeService {
	@Multipart
	@POST("app/sendMail.action")
	Observable<FeedBackBean> subPropose(@Header("cookie")String cookie, @Part List<MultipartBody.Part> parts, @Part("question") RequestBody describe,
									   @Part("Email") RequestBody mail, @Part("QQ") RequestBody qq, @Part("tel") RequestBody phone,
									   @Part("model") RequestBody model, @Part("version") RequestBody version);

	@FormUrlEncoded
	@POST("app/sendMail.action")
	Observable<FeedBackBean> subPropose(@Header("cookie")String cookie,@Field("question") String describe, @Field("Email") String mail,
									   @Field("QQ") String qq, @Field("tel") String phone, @Field("model") String model,
									   @Field("version") String version);
}
