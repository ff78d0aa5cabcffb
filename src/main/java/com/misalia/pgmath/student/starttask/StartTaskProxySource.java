/*
 * Carries out the start-task request through the shared HTTP client.
 */
package com.misalia.pgmath.student.starttask;

import com.misalia.pgmath.beans.StartTaskBean;
import com.misalia.pgmath.framework.RequestHttpClient;

import io.reactivex.Observable;

import retrofit2.Response;

public class StartTaskProxySource implements StartTaskProxy {


    private static StartTaskProxySource INSTANCE = null;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static StartTaskProxySource getInstance(){
        if(INSTANCE == null){
            INSTANCE =  new StartTaskProxySource();
        }
        return INSTANCE;
    }

    @Override
    public Observable<Response<StartTaskBean>> getStartTask(String paperId, String classNo,String cookie) {
        // The interface method name differs from the service method it calls; the arguments are
        // passed in the same order, unchanged.
        return RequestHttpClient.getInstance().create(StartTaskService.class).requestStartTask(paperId,classNo,cookie);
    }

}
