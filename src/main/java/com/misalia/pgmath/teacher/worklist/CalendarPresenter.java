/*
 * Builds the cell list for one month's calendar grid from a month key and that month's homework.
 * The first status-1 day is passed to the view as the default, and the cells are then delivered
 * asynchronously on the main thread.
 */
package com.misalia.pgmath.teacher.worklist;

import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.beans.CanendarBean;
import com.misalia.pgmath.beans.WorkListBean;
import com.misalia.pgmath.framework.utils.DateUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class CalendarPresenter extends BasePresenter<CalendarView> {
    /**
     * Everything up to highlightDate runs on the caller's thread; only showCalendar is posted, so
     * the view sees highlightDate first.
     */
    public void loadCalendar(String date, ArrayList<WorkListBean.HomeWorkBean.HomeWork> items) {

        // Parts 0 and 1 are used below as year and month to build each day's date string.
        String[] yearAndMonth = date.split("-");


        //生成日历显示数组
        ArrayList<CanendarBean> arrayList = new ArrayList<>();
        int monthDays = DateUtils.getDaysOfMonth(date);
        // The number of blank cells before day 1. For example, if this returns 3, cells 0 to 2 are
        // empty and day 1 sits in column 3.
        int weekDate = DateUtils.getFirstDayOfWeek(date);

        //显示1号前面的空白
        for (int i = 0; i < weekDate; i++) {
            CanendarBean emptyBean = new CanendarBean();
            emptyBean.setEmpty(true);
            arrayList.add(emptyBean);
        }

        String day_default = null;
        boolean defaultShow = true;
        // One cell for each day of the month, after the blank cells.
        for (int i = 0; i < monthDays; i++) {
            CanendarBean bean = new CanendarBean();
            final int j = i + 1;
            bean.setShowNum(String.valueOf(j));
            String dateShow;
            // Zero-pads single-digit days, so with parts Y and M, day 7 becomes Y-M-07 and day 12
            // becomes Y-M-12. Homework dates must use this form to match.
            if (j < 10)
                dateShow = yearAndMonth[0] + "-" + yearAndMonth[1] + "-0" + j;
            else
                dateShow = yearAndMonth[0] + "-" + yearAndMonth[1] + "-" + j;
            // Checks every homework. When several share this date, the last one's name, paper id
            // and status win.
            for (int k = 0; k < items.size(); k++) {
                WorkListBean.HomeWorkBean.HomeWork work = items.get(k);
                if (dateShow.equals(work.getDate())) {
                    bean.setKownlegeName(work.getAbbreviation());
                    bean.setPaperId(work.getPaper_id());
                    bean.setStatus(work.getStatus());
                }
            }
            bean.setShowDate(dateShow);

            //第一个状态为1的日期作为默认日期
            if (bean.getStatus() == 1 && defaultShow) {
                day_default = bean.getShowDate();
                defaultShow = false;
            }
            String weekDate1 = DateUtils.getWeekDay(dateShow);
            bean.setWeekDate(weekDate1);
            bean.setEmpty(false);
            arrayList.add(bean);

        }
        // day_default stays null when no day has status 1, and that null is passed to the view as
        // is.
        view.highlightDate(day_default);
        //填充日历
        addDisposable(Observable.just(arrayList)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<CanendarBean>>() {
                    @Override
                    public void accept(ArrayList<CanendarBean> list) throws Exception {
                        view.showCalendar(list);
                    }
                }));

    }
}
