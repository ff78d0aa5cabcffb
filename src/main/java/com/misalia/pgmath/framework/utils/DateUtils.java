/*
 * Reads all date strings through toCalendar, then asks the Calendar for month length, the weekday
 * of the 1st or the weekday name. The two duration formatters work on whole seconds and use no
 * Calendar.
 */
package com.misalia.pgmath.framework.utils;

import java.util.Calendar;

/**
 * Date helpers on "yyyy-MM-dd" strings (month and day may be written without a leading zero),
 * and formatting of durations given in seconds. Weeks start on Sunday.
 */
public class DateUtils {

    /**
     * Indexed by DAY_OF_WEEK minus SUNDAY, so 0 is Sunday and 6 is Saturday.
     */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * Calendar set to the given date; the day part defaults to 1 when the string has none.
     */
    private static Calendar toCalendar(String date) {
        // A time after a space in the day part is dropped, so "2024-05-01 08:30" gives day 1. With
        // no month part this throws ArrayIndexOutOfBoundsException, and with a non-number it
        // throws NumberFormatException.
        String[] parts = date.trim().split("-");
        int year = Integer.parseInt(parts[0].trim());
        int month = Integer.parseInt(parts[1].trim());
        int day = parts.length > 2 ? Integer.parseInt(parts[2].trim().split(" ")[0]) : 1;
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields. Because the calendar is lenient, an out-of-range month
        // or day rolls over: "2024-13-01" becomes January 2025.
        calendar.clear();
        // Calendar months run from 0.
        calendar.set(year, month - 1, day);
        return calendar;
    }

    /**
     * Number of days in the month of the date, e.g. 29 for "2024-02-01".
     */
    public static int getDaysOfMonth(String date) {
        return toCalendar(date).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Number of calendar cells before day 1 of the date's month (0 when the 1st is a Sunday).
     */
    public static int getFirstDayOfWeek(String date) {
        Calendar calendar = toCalendar(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // For example, 1 May 2024 is a Wednesday, so DAY_OF_WEEK is 4, and 4 minus 1 gives 3 empty
        // cells.
        return calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    /**
     * Weekday name of the date, e.g. "星期三" for "2024-05-01".
     */
    public static String getWeekDay(String date) {
        return WEEK_DAYS[toCalendar(date).get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY];
    }

    /**
     * Month and day of a "yyyy-MM-dd" date, e.g. "5月1日" for "2024-05-01". A string that is not
     * such a date is returned as given.
     */
    public static String formatDate(String date) {
        try {
            Calendar calendar = toCalendar(date);
            return (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
        } catch (RuntimeException e) {
            return date;
        }
    }

    /**
     * A time in seconds as text, e.g. "12分5秒", or "1小时2分5秒" from one hour up.
     */
    public static String formatTimeCost(int seconds) {
        // For example, 3725 seconds gives 3725/3600 = 1 hour, then 125/60 = 2 minutes and 5
        // seconds left: "1小时2分5秒".
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int rest = seconds % 60;
        if (hours > 0) {
            return hours + "小时" + minutes + "分" + rest + "秒";
        }
        return minutes + "分" + rest + "秒";
    }

    /**
     * A time in seconds as a clock, e.g. "05:07", or "1:05:07" from one hour up.
     */
    public static String formatElapsed(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long rest = seconds % 60;
        if (hours > 0) {
            // Hours are not padded, while minutes and seconds get two digits. For example, 307
            // gives "05:07" and 3725 gives "1:02:05".
            return String.format("%d:%02d:%02d", hours, minutes, rest);
        }
        return String.format("%02d:%02d", minutes, rest);
    }
}
