/*
 * Abstracts fetching the skip-information bean for a session cookie behind an Observable.
 */
package com.misalia.pgmath.teacher.givetask;

import com.misalia.pgmath.beans.SkipInforBean;
import io.reactivex.Observable;

import retrofit2.Response;

public interface GiveTaskProxy {

    Observable<Response<SkipInforBean>> getSkipInfor(String Cookie);

}
