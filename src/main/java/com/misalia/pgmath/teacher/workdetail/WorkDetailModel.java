/*
 * Abstracts the two work detail requests so the presenter depends on this interface rather than on
 * Retrofit. WorkDetailModelImpl supplies the network version.
 */
package com.misalia.pgmath.teacher.workdetail;

import com.misalia.pgmath.beans.ResultBean;
import com.misalia.pgmath.beans.WorkDetailBean;

import io.reactivex.Observable;

import retrofit2.Response;

public interface WorkDetailModel {


    Observable<Response<ResultBean>> sendReminder(String student_id, int type, String paper_id, String cookie);

    Observable<Response<WorkDetailBean>> loadWorkDetail(String classNo, String studentId, String paperId,String cookie);
}
