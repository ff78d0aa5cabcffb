/*
 * Declares the request for one class's month of work that the calendar presenter depends on. It
 * returns the raw Retrofit response so callers read the body themselves.
 */
package com.misalia.pgmath.teacher.newworklist;

import com.misalia.pgmath.beans.NewWorkListBean;

import io.reactivex.Observable;

import retrofit2.Response;

public interface CalendarService {
    //按月份和班级查询作业数据
    Observable<Response<NewWorkListBean>> fetchWorkList(String date,
                                                  String classNo,
                                                  String cookie);
}
