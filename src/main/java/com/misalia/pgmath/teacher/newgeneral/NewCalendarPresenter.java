/*
 * Builds the cell list for a one-month calendar grid and pushes it to NewCalendarView.
 * loadCalendar creates leading blank cells plus one cell per day, marking days that already have a
 * selected task. highlightDate later reuses that stored list to move the yellow highlight to one
 * date, so it depends on loadCalendar having run first.
 */
package com.misalia.pgmath.teacher.newgeneral;

import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.beans.NewCanendarBean;
import com.misalia.pgmath.beans.NewGeneralBean;
import com.misalia.pgmath.framework.utils.DateUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NewCalendarPresenter extends BasePresenter<NewCalendarView> {
    /**
     * Cells from the last loadCalendar call; null until then, so highlightDate must not run
     * earlier.
     */
    private List<NewCanendarBean> calendarDays;

    public void loadCalendar(String date, ArrayList<NewGeneralBean> selectTasks) {

        // The date needs at least a year and a month separated by '-'; only dates[0] and dates[1]
        // are used to build each day's date.
        String[] dates = date.split("-");
        calendarDays = new ArrayList<>();

        int monthDays = DateUtils.getDaysOfMonth(date);
        //当月1号前空出来的格子数
        int blankDays = DateUtils.getFirstDayOfWeek(date);
        // Example: with blankDays 3 and monthDays 30 the list holds 33 cells, and day 1 sits at
        // index 3.
        for (int i = 0; i < blankDays; i++) {
            NewCanendarBean canendarBean = new NewCanendarBean();
            canendarBean.setEmpty(true);
            calendarDays.add(canendarBean);
        }

        for (int i = 0; i < monthDays; i++) {
            NewCanendarBean canendarBean = new NewCanendarBean();
            canendarBean.setShowNum(String.valueOf(i + 1));

            String showDate;//yyyy-MM-dd
            //日期真实值
            int dateNum = i + 1;
            // Days below 10 get a leading zero so showDate stays yyyy-MM-dd, e.g. day 5 ends in
            // -05; this format must match the task dates compared below.
            if (dateNum < 10) {
                showDate = dates[0] + "-" + dates[1] + "-0" + dateNum;
            } else {
                showDate = dates[0] + "-" + dates[1] + "-" + dateNum;
            }

            // Any task whose date equals this day marks the cell selected; several matches just
            // set the same flag again.
            for (int j = 0; j < selectTasks.size(); j++) {
                if (selectTasks.get(j).getDate().equals(showDate)) {
                    //说明这一天已选
                    canendarBean.setSelectstate(true);
                }
            }
            canendarBean.setShowDate(showDate);
            canendarBean.setWeekDate(DateUtils.getWeekDay(showDate));
            canendarBean.setEmpty(false);
            calendarDays.add(canendarBean);
        }

        // The list is already complete on the calling thread; this only hands it to the view on
        // the main thread.
        this.addDisposable(Observable.just(calendarDays)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<NewCanendarBean>>() {
                    @Override
                    public void accept(List<NewCanendarBean> canendarBeans) throws Exception {
                        view.showCalendar(canendarBeans);
                    }
                }));

    }

    /**
     * Clears the yellow mark on every cell, sets it on the non-empty cell whose date matches, and
     * redraws synchronously; if no cell matches, nothing stays highlighted.
     */
    public void highlightDate(String date) {
        for (int i = 0; i < calendarDays.size(); i++) {
            NewCanendarBean calendarBean = calendarDays.get(i);
            calendarBean.setYellowstate(false);
            if (!calendarBean.isEmpty() && calendarBean.getShowDate().equals(date)) {
                //说明是指定的日期
                calendarBean.setYellowstate(true);
            }
        }
        view.showCalendar(calendarDays);
    }
}
