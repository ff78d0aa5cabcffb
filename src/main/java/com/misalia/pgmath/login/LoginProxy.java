/*
 * Wraps the login call so LoginPresenter gets an Observable of the raw HTTP response.
 */
package com.misalia.pgmath.login;

import com.misalia.pgmath.beans.LoginBean;
import io.reactivex.Observable;

import retrofit2.Response;

public interface LoginProxy {
    public Observable<Response<LoginBean>> performLogin(String username, String password);
}
