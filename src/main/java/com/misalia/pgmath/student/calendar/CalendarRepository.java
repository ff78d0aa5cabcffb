/*
 * Singleton data source that fetches a month's task calendar through a Retrofit service.
 */
package com.misalia.pgmath.student.calendar;

import com.misalia.pgmath.beans.TaskCalendarBean;
import com.misalia.pgmath.framework.RetrofitFactory;

import io.reactivex.Observable;

import retrofit2.Response;

public class CalendarRepository implements CalendarDataSource {

    private static CalendarRepository instance;


    public static CalendarRepository getInstance() {

        // Created on the first call and reused afterwards.
        if (instance == null) {
            instance = new CalendarRepository();
        }
        return instance;
    }

    @Override
    public Observable<Response<TaskCalendarBean>> fetchTaskCalendar(String date, String cookie) {
        // Calls createRetrofit and builds the service on every request.
        return RetrofitFactory.createRetrofit().create(TaskCalendarApi.class).fetchTaskCalendar(date, cookie);
    }
}
