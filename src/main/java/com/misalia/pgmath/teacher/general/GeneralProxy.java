/*
 * Declares the two requests of the general view: fetching all tasks between a start date and an
 * end date at a difficulty, and publishing a paper for a class.
 */
package com.misalia.pgmath.teacher.general;

import com.misalia.pgmath.beans.GeneralBean;
import com.misalia.pgmath.beans.ResultBean;
import io.reactivex.Observable;

import retrofit2.Response;

public interface GeneralProxy {

    Observable<Response<GeneralBean>> getAllTaskList(String startDate, String endDate, int difficulty, String cookie);

    Observable<Response<ResultBean>> publishWork(String classNo, String paperId, String date, int difficulty, String taskName
            , String cookie);
}
