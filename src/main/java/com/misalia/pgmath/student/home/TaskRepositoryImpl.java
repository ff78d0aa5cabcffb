/*
 * Serves each request by building a Retrofit client from RetrofitFactory and a TaskApi from it,
 * then returning that call's Observable to the caller to subscribe. Callers share one instance
 * through getInstance.
 */
package com.misalia.pgmath.student.home;

import com.misalia.pgmath.beans.MessageBean;
import com.misalia.pgmath.beans.TaskBean;
import com.misalia.pgmath.framework.RetrofitFactory;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.Retrofit;

public class TaskRepositoryImpl implements TaskRepository {

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static TaskRepositoryImpl getInstance() {
        if (instance == null) {
            instance = new TaskRepositoryImpl();
        }
        return instance;
    }
    private static TaskRepositoryImpl instance;

    @Override
    public Observable<Response<MessageBean>> fetchMessage(String cookie) {
        Retrofit retrofit = RetrofitFactory.createRetrofit();
        TaskApi api = retrofit.create(TaskApi.class);
        return api.fetchMessage(cookie);
    }
    @Override
    public Observable<Response<TaskBean>> fetchTaskList(String cookie) {
        Retrofit retrofit = RetrofitFactory.createRetrofit();
        TaskApi api = retrofit.create(TaskApi.class);
        return api.fetchTaskList(cookie);
    }
}
