/*
 * Retrofit service that posts a form-encoded month to task/task_calendar.action, relative to the
 * client's base URL, with the session cookie as a header.
 */
package com.misalia.pgmath.student.calendar;

import com.misalia.pgmath.beans.TaskCalendarBean;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface TaskCalendarApi {
    /**
     * Wrapping the result in Response keeps the HTTP status visible, and its body can be null on
     * an error status.
     */
    @FormUrlEncoded
    @POST("task/task_calendar.action")
    Observable<Response<TaskCalendarBean>> fetchTaskCalendar(@Field("date") String date,
                                                                          @Header("cookie") String cookie);
}
