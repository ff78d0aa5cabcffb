/*
 * Source of a class's overall data, given the class number and the cookie.
 */
package com.misalia.pgmath.teacher.alldata;

import com.misalia.pgmath.beans.AllDataBean;

import io.reactivex.Observable;

import retrofit2.Response;

public interface AllDataRepository {

    Observable<Response<AllDataBean>> fetchAllData(String classNo, String cookie);
}
