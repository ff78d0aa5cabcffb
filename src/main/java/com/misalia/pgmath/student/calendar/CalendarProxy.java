/*
 * Contract for fetching the task calendar with a session cookie, returned as a raw Retrofit
 * Response.
 */
package com.misalia.pgmath.student.calendar;

import io.reactivex.Observable;

import retrofit2.Response;

public interface CalendarProxy {
    Observable<Response<TaskCalendar>> getTaskCalendar(String cookie);
}
