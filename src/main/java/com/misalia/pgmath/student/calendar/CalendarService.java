/*
 * Retrofit interface that POSTs to the task-calendar action, sends the given string as the cookie
 * header, and wraps the reply in a Response.
 */
package com.misalia.pgmath.student.calendar;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface CalendarService {
    @POST("task/task_calendar.action")
    Observable<Response<TaskCalendar>> getTaskCalendar(@Header("cookie") String cookie);
}
