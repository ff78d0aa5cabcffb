/*
 * Declares the two requests the presenter uses. One fetches a class's work states for a paper and
 * date. The other posts a teacher action for a comma-terminated id list, and the presenter passes
 * its action type as flag and the paper id as recordId. Both take the session cookie and return
 * the raw response.
 */
package com.misalia.pgmath.teacher.workstate;

import com.misalia.pgmath.beans.ResultBean;
import com.misalia.pgmath.beans.WorkStateBean;

import io.reactivex.Observable;

import retrofit2.Response;

public interface WorkStateService {
    Observable<Response<WorkStateBean>> fetchWorkStates(
        String classNo,
        String paperId,
        String date,
        String cookie);

    Observable<Response<ResultBean>> postTeacherAction(
        String ids,
        int flag,
        String recordId,
        String cookie);
}
