/*
 * Contract for two teacher actions on a paper: sending a typed message to students named in one ID
 * string, and loading a class's work state for a date.
 */
package com.misalia.pgmath.teacher.workstate;

import com.misalia.pgmath.beans.ResultBean;
import com.misalia.pgmath.beans.WorkStateBean;
import io.reactivex.Observable;

import retrofit2.Response;

public interface WorkStateProxy {

    /**
     * 教师发送消息
     *
     * @return
     */
    Observable<Response<ResultBean>> sendMsg2Student(String studentIds, int type, String paperId, String cookie);

    /**
     * 获取班级作业情况列表
     *
     * @return
     */
    Observable<Response<WorkStateBean>> getWorkState(String classNo, String paperId, String date, String cookie);

}
