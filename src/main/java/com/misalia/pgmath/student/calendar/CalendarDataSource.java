/*
 * Source of a month's task calendar; the presenter passes the month as yyyy-MM together with the
 * session cookie.
 */
package com.misalia.pgmath.student.calendar;

import com.misalia.pgmath.beans.TaskCalendarBean;

import io.reactivex.Observable;

import retrofit2.Response;

public interface CalendarDataSource {
    Observable<Response<TaskCalendarBean>> fetchTaskCalendar(String date, String cookie);

}
