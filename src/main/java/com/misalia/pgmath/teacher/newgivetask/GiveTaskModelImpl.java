/*
 * Implements the model by building a Retrofit client on each call and delegating to the
 * GiveTaskService endpoint, exposed through one lazily created shared instance.
 */
package com.misalia.pgmath.teacher.newgivetask;

import com.misalia.pgmath.beans.TaskTestBean;
import com.misalia.pgmath.framework.RetrofitFactory;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.Retrofit;

public class GiveTaskModelImpl implements GiveTaskModel
{
    private static GiveTaskModelImpl instance;

    /**
     * Creates the instance on first use and returns the same object on every later call.
     */
    public static GiveTaskModelImpl getInstance()
    {
        if (instance == null)
        {
            instance = new GiveTaskModelImpl();
        }
        return instance;
    }

    @Override
    public Observable<Response<TaskTestBean>> requestGroups(int arts, String type, int difficult, String cookie)
    {
        // A new Retrofit and service proxy are built per request. Arguments pass through by
        // position: the first int fills the service's type field and the String fills its arts
        // field.
        Retrofit retrofit = RetrofitFactory.createRetrofit();
        GiveTaskService newsService = retrofit.create(GiveTaskService.class);
        return newsService.fetchTaskTests(arts, type, difficult, cookie);
    }
}
