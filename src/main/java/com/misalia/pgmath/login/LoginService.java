/*
 * Declares the login endpoint for Retrofit: a form-encoded POST to app/login.action with user_id
 * and password fields. It returns the whole Response so callers can read headers such as
 * Set-Cookie.
 */
package com.misalia.pgmath.login;

import com.misalia.pgmath.beans.LoginBean;
import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginService {

    @FormUrlEncoded
    @POST("app/login.action")
    Observable<Response<LoginBean>> login(
            @Field("user_id") String user_id,
            @Field("password") String password
    );
}
