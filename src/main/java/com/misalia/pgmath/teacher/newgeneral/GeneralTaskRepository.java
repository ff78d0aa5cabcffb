/*
 * Abstraction over the statistics post; the implementation here passes start, nandus and names as
 * the API's date, type and name fields.
 */
package com.misalia.pgmath.teacher.newgeneral;

import com.misalia.pgmath.beans.ResultBean;

import io.reactivex.Observable;

import retrofit2.Response;

public interface GeneralTaskRepository {
    Observable<Response<ResultBean>> postStatistics(String classNos, String paperIds, String start, String nandus, String names, String id);
}
