/*
 * Implements CalendarProxy by creating a CalendarService from the shared RequestHttpClient on each
 * call and returning that service's Observable unchanged.
 */
package com.misalia.pgmath.student.calendar;

import com.misalia.pgmath.framework.RequestHttpClient;

import io.reactivex.Observable;

import retrofit2.Response;

public class CalendarProxySource implements CalendarProxy {
    private static CalendarProxySource INSTANCE = null;

    /**
     * Creates one instance on the first call and returns it on every later call.
     */
    public static CalendarProxySource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CalendarProxySource();
        }
        return INSTANCE;
    }

    @Override
    public Observable<Response<TaskCalendar>> getTaskCalendar(String cookie) {
        return RequestHttpClient.getInstance().create(CalendarService.class)
                .getTaskCalendar(cookie);
    }
}
