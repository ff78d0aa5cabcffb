/*
 * Implements LoginProxy by building the Retrofit LoginService from RequestHttpClient on every call
 * and returning its login Observable. getInstance creates one shared instance the first time it is
 * asked for.
 */
package com.misalia.pgmath.login;

import com.misalia.pgmath.beans.LoginBean;
import com.misalia.pgmath.framework.RequestHttpClient;

import io.reactivex.Observable;

import retrofit2.Response;

public class LoginProxySource implements LoginProxy {

    private static LoginProxySource INSTANCE = null;

    public static LoginProxySource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LoginProxySource();
        }
        return INSTANCE;
    }

    @Override
    public Observable<Response<LoginBean>> performLogin(String username, String password) {
        // A new service proxy is built on every call; the HTTP request runs only when the returned
        // Observable is subscribed.
        LoginService loginService = RequestHttpClient.getInstance().create(LoginService.class);
        return loginService.login(username, password);
    }
}
