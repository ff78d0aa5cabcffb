/*
 * Declares the request for the change list at a given difficulty for a set of paper ids.
 */
package com.misalia.pgmath.teacher.change;

import com.misalia.pgmath.beans.ChangeBean;
import io.reactivex.Observable;

import retrofit2.Response;

public interface ChangeProxy {

    Observable<Response<ChangeBean>> getChangeList(int difficulty, String paperIds, String cookie);

}
