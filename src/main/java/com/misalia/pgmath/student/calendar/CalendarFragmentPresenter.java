/*
 * Builds the day cells of one month, then fetches that month's tasks and merges them into the
 * cells before handing them to the view. loadMonth adds blank cells for the weekdays before the
 * first of the month, then one cell per day. It requests the task list for yyyy-MM, and on a login
 * flag of 0 copies one task onto each day cell in order. Flags 1 and 2 show a message and send the
 * user to login, and a failed request still shows the plain cells.
 */
package com.misalia.pgmath.student.calendar;

import android.app.Activity;
import android.widget.Toast;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.beans.CalendarBean;
import com.misalia.pgmath.beans.TaskCalendarBean;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.DateUtils;
import com.misalia.pgmath.framework.utils.LoadingUtils;
import com.misalia.pgmath.framework.utils.SpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class CalendarFragmentPresenter extends BasePresenter<CalendarView> {
    private CalendarDataSource dataSource;
    private Activity activity;
    /**
     * Cells from the last loadMonth call; the response callback reads this field when the response
     * arrives.
     */
    private ArrayList<CalendarBean> days;


    public CalendarFragmentPresenter(Activity activity, CalendarDataSource dataSource) {
        this.activity = activity;
        this.dataSource = dataSource;

    }

    public void loadMonth(String date) {
        // date is expected as yyyy-MM-dd; month[0] and month[1] supply the year and month in every
        // cell's showDate.
        String month[] = date.split("-");
        days = new ArrayList<>();
        CalendarBean calendarBean;
        int daysCount = DateUtils.getDaysOfMonth(date);
        int tempNum = 0;
        // The returned number is used as the count of leading blank cells, so 3 puts the first day
        // in the fourth grid column.
        int WeedNum = DateUtils.getFirstDayOfWeek(date);
        // blank cells before the first day of the month
        for (int i = 0; i < WeedNum; i++) {
            calendarBean = new CalendarBean();
            calendarBean.setEmpty(true);
            days.add(calendarBean);
        }
        for (int i = 0; i < daysCount; i++) {
            tempNum = tempNum + 1;
            calendarBean = new CalendarBean();
            calendarBean.setShowNum(String.valueOf(tempNum));

            String showDate;
            // Days below 10 get a zero pad, so day 5 becomes ...-05 while day 12 stays ...-12.
            if (tempNum < 10) {
                showDate = month[0] + "-" + month[1] + "-0" + tempNum;
            } else {
                showDate = month[0] + "-" + month[1] + "-" + tempNum;
            }

            calendarBean.setShowDate(showDate);
            String weekDay = DateUtils.getWeekDay(showDate);
            calendarBean.setWeekDate(weekDay);
            calendarBean.setEmpty(false);
            days.add(calendarBean);
        }
        LoadingUtils.beforeRequest(activity);

        String cookie = (String) SpUtils.get(activity, IntentKeys.spName, "cookie", "");
        // Taking the substring up to the last '-' turns yyyy-MM-01 into yyyy-MM for the request.
        addDisposable(dataSource.fetchTaskCalendar(date.substring(0, date.lastIndexOf("-")), cookie)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<TaskCalendarBean>>() {
                    @Override
                    public void accept(Response<TaskCalendarBean> response) throws Exception {
                        // Assumes response.body() is not null; an empty error response throws
                        // here, and the error consumer shows the month without tasks.
                        TaskCalendarBean taskCalendarBean = response.body();
                        int flag = taskCalendarBean.getLoginFlag();
                        switch (flag) {
                            case 0:
                                List<TaskCalendarBean.TaskListBean> taskList0 = taskCalendarBean.getTask_list();
                                int tempTask = 0;

                                // Starts after the blank cells, so task_list entry 0 goes to day
                                // 1, entry 1 to day 2, and so on; tasks are read by that running
                                // index.
                                for (int i = WeedNum; i < days.size(); i++) {
                                    TaskCalendarBean.TaskListBean paper = taskList0.get(tempTask);
                                    CalendarBean calendarBean = days.get(i);
                                    calendarBean.setKownlegeName(paper.getName());
                                    calendarBean.setStatus(paper.getStatus());
                                    calendarBean.setTaskNum(paper.getNum());
                                    calendarBean.setPaperId(paper.getPaper_id());
                                    tempTask++;
                                }
                                // The view gets the same list the callback just filled, with the
                                // task fields in place.
                                view.showCalendar(days);
                                break;
                            case 1:
                                // Flags 1 and 2 differ only in the message shown; both end at the
                                // login screen, and the calendar is not displayed.
                                Toast.makeText(activity, 2131623971, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(activity);
                                break;
                            case 2:
                                Toast.makeText(activity, 2131624010, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(activity);
                                break;
                            // Any other flag shows nothing, which leaves the page empty.
                            default:
                                break;
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(activity, R.string.wrong, Toast.LENGTH_LONG).show();
                        // On failure the cells built before the request are still shown, but
                        // without task fields.
                        view.showCalendar(days);
                    }
                }));

    }


}
