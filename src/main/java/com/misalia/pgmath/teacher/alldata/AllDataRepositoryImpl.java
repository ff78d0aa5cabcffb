/*
 * Single repository instance, created on first use, that builds a Retrofit client and an
 * AllDataApi on every fetch and passes the class number and cookie straight through to it.
 */
package com.misalia.pgmath.teacher.alldata;

import com.misalia.pgmath.beans.AllDataBean;
import com.misalia.pgmath.framework.RetrofitFactory;

import io.reactivex.Observable;

import retrofit2.Response;

public class AllDataRepositoryImpl implements AllDataRepository {

    private static AllDataRepositoryImpl instance;

    public static AllDataRepositoryImpl getInstance() {
        if (instance == null) {
            instance = new AllDataRepositoryImpl();
        }
        return instance;
    }

    @Override
    public Observable<Response<AllDataBean>> fetchAllData(String class_no, String cookie) {
        return RetrofitFactory.createRetrofit().create(AllDataApi.class).fetchAllData(class_no,cookie);
    }
}
