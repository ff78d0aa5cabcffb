/*
 * Declares the class-wide statistics fetch that AllDataProxySource performs.
 */
package com.misalia.pgmath.teacher.alldata;

import io.reactivex.Observable;

import retrofit2.Response;

public interface AllDataProxy {

    Observable<Response<AllDataBean>> getAllDataList(String classNo, String cookie);

}
