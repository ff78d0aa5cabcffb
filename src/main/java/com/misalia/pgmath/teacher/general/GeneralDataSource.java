/*
 * Abstracts the two network calls so that GeneralPresenter depends only on this interface.
 * GeneralRepository implements it through GeneralApi.
 */
package com.misalia.pgmath.teacher.general;

import com.misalia.pgmath.beans.GeneralBean;
import com.misalia.pgmath.beans.ResultBean;

import io.reactivex.Observable;

import retrofit2.Response;

public interface GeneralDataSource {
    Observable<Response<GeneralBean>> fetchStatistics(String startDate, String endDate, int types, String cookie );
    Observable<Response<ResultBean>> submitTask(String classNoList, String paperIds, String showDates, int difficulty, String taskName,String cookie);
}
