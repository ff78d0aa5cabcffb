/*
 * Contract for fetching a class's work list as an observable HTTP response, using a class number
 * and a cookie.
 */
package com.misalia.pgmath.teacher.worklist;

import com.misalia.pgmath.beans.WorkListBean;
import io.reactivex.Observable;

import retrofit2.Response;

public interface WorkListProxy {

    /**
     * 获取作业列表
     *
     * @return
     */
    Observable<Response<WorkListBean>> getWorkList(String classNo, String cookie);
}
