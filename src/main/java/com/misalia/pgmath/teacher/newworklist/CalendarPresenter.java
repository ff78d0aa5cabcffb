/*
 * Builds one month of calendar cells and fills them from a server request. loadCalendar first adds
 * blank padding cells before the first of the month, then one cell per day carrying its yyyy-MM-dd
 * date. It then fetches the month's work list on an IO thread and, back on the main thread, copies
 * each day's task data into the matching cell before passing the list to the attached view. Login
 * flags 1 and 2 show a message and call LoadingUtils.toLogin. A failed request still shows the
 * bare grid.
 */
package com.misalia.pgmath.teacher.newworklist;

import android.app.Activity;
import android.widget.Toast;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.beans.NewWorkListBean;
import com.misalia.pgmath.beans.TeacherCalendarBean;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.DateUtils;
import com.misalia.pgmath.framework.utils.LoadingUtils;
import com.misalia.pgmath.framework.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class CalendarPresenter extends BasePresenter<CalendarView> {
    private Activity activity;
    private CalendarService service;
    /**
     * Replaced on each loadCalendar call; the callbacks read this field, not a local copy.
     */
    private List<TeacherCalendarBean> days;

    public CalendarPresenter(Activity activity, CalendarService service) {
        this.activity = activity;
        this.service = service;
    }

    /**
     * 查询某一月的全部作业
     */
    public void loadCalendar(String date, String classNo) {
        // date is expected as yyyy-MM-dd. dates[0] and dates[1] are the year and month reused in
        // each day's string.
        String[] dates = date.split("-");
        days = new ArrayList<>();
        int daysInMonth = DateUtils.getDaysOfMonth(date);
        // Number of leading blank cells, as returned by DateUtils.getFirstDayOfWeek. These cells
        // are marked empty so the adapter hides their text.
        final int emptyDays = DateUtils.getFirstDayOfWeek(date);
        for (int i = 0; i < emptyDays; i++) {
            TeacherCalendarBean bean = new TeacherCalendarBean();
            bean.setEmpty(true);
            days.add(bean);
        }
        for (int i = 0; i < daysInMonth; i++) {
            TeacherCalendarBean bean = new TeacherCalendarBean();
            bean.setShowNum(String.valueOf(i + 1));
            String showDate;
            // Zero-pads the day to match the adapter's yyyy-MM-dd format. For year Y and month 03,
            // day 5 becomes Y-03-05 and day 12 becomes Y-03-12.
            if ((i + 1) < 10) {
                showDate = dates[0] + "-" + dates[1] + "-" + "0" + (i + 1);
            } else {
                showDate = dates[0] + "-" + dates[1] + "-" + (i + 1);
            }
            bean.setShowDate(showDate);

            String weekDate = DateUtils.getWeekDay(showDate);
            bean.setWeekDate(weekDate);
            bean.setEmpty(false);
            days.add(bean);
        }

        LoadingUtils.beforeRequest(activity);
        final String cookie = (String) SpUtils.get(activity, IntentKeys.spName, "cookie", "");

        // Drops the day part, so Y-03-01 becomes Y-03, the month form sent to fetchWorkList.
        String d = date.substring(0, date.lastIndexOf("-"));

        addDisposable(service.fetchWorkList(d, classNo, cookie)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Response<NewWorkListBean>>() {
                    @Override
                    public void accept(Response<NewWorkListBean> nWorkListBeanResponse) throws Exception {
                        NewWorkListBean body = nWorkListBeanResponse.body();
                        int loginflag = body.getLoginFlag();
                        switch (loginflag) {
                            case 2:
                                Toast.makeText(activity, R.string.wrong, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(activity);
                                break;
                            case 0://成功
                                List<NewWorkListBean.TaskListBean> list = body.getTask_list();
                                int k = 0;
                                // Walks only the real day cells, which start at index emptyDays,
                                // while k steps through the task list. The server list is taken to
                                // hold one entry per day, in order. With 3 padding cells, days[3]
                                // (day 1) takes list[0].
                                for (int j = emptyDays; j < days.size(); j++) {
                                    NewWorkListBean.TaskListBean taskListBean = list.get(k);
                                    TeacherCalendarBean calendarBean = days.get(j);
                                    calendarBean.setKownlegeName(taskListBean.getAbbreviation());
                                    calendarBean.setStatus(taskListBean.getStatus());
                                    calendarBean.setTaskNum(taskListBean.getNum());
                                    calendarBean.setPaperId(taskListBean.getPaper_id());
                                    k++;
                                }
                                view.showCalendar(days);
                                break;
                            case 1:
                                Toast.makeText(activity, R.string.loginExpire, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(activity);
                                break;
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(activity, R.string.wrong, Toast.LENGTH_LONG).show();
                        // On a request error the cells still appear, only without task data.
                        view.showCalendar(days);
                    }
                }));
    }

}
