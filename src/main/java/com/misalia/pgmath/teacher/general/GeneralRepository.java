/*
 * Implements GeneralDataSource by forwarding each call to the GeneralApi Retrofit interface.
 * getInstance creates one shared instance on first use. Each method asks
 * RetrofitFactory.createRetrofit() for a Retrofit instance, builds the GeneralApi proxy from it,
 * and returns that call's Observable.
 */
package com.misalia.pgmath.teacher.general;

import com.misalia.pgmath.beans.GeneralBean;
import com.misalia.pgmath.beans.ResultBean;
import com.misalia.pgmath.framework.RetrofitFactory;

import io.reactivex.Observable;

import retrofit2.Response;

public class GeneralRepository implements GeneralDataSource {

    private static GeneralRepository instance;

    public static GeneralRepository getInstance() {
        if (instance == null) {
            instance = new GeneralRepository();
        }
        return instance;
    }

    @Override
    public Observable<Response<GeneralBean>> fetchStatistics(String startDate, String endDate, int types, String cookie) {
        // Retrofit's RxJava Observable is cold, so the request is sent only when GeneralPresenter
        // subscribes.
        return RetrofitFactory.createRetrofit().create(GeneralApi.class).fetchStatistics(startDate, endDate, types, cookie);
    }

    @Override
    public Observable<Response<ResultBean>> submitTask(String classNoList, String paperIds, String showDates, int difficulty, String taskName,String cookie) {
        return RetrofitFactory.createRetrofit().create(GeneralApi.class).submitTask(classNoList, paperIds, showDates, difficulty,taskName, cookie);
    }
}
