/*
 * Builds the day cells for one month and hands them to the attached view on the main thread.
 * loadMonth splits its "yyyy-MM-dd" argument on "-" and gets the day count and the first weekday
 * offset from DateUtils. It first adds one empty cell per leading offset, then one cell per day
 * with its number, full date string and weekday. The finished list is kept in the dates field,
 * emitted through an Observable and passed to view.showDays, with the subscription registered
 * through addDisposable.
 */
package com.misalia.pgmath.teacher.selectdate;

import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.beans.NewCanendarBean;
import com.misalia.pgmath.framework.utils.DateUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CalendarPresenter extends BasePresenter<CalendarView> {


    private List<NewCanendarBean> dates;


    public void loadMonth(String date) {
        // ary[0] and ary[1] are reused as the year and month prefix of every day's date, so the
        // argument needs at least two "-"-separated parts.
        String ary[] = date.split("-");

        dates = new ArrayList<>();

        int allNum = DateUtils.getDaysOfMonth(date);
        int firstWeek = DateUtils.getFirstDayOfWeek(date);
        // placeholders for the weekdays before the first day of the month
        for (int i = 0; i < firstWeek; i++) {
            NewCanendarBean tempBean = new NewCanendarBean();
            tempBean.setEmpty(true);
            dates.add(tempBean);
        }
        for (int i = 0; i < allNum; i++) {
            NewCanendarBean tempBean = new NewCanendarBean();
            tempBean.setShowNum(String.valueOf(i + 1));
            String time;
            // Days below 10 get a leading zero so every date keeps the two-digit day form: day 7
            // becomes "-07", day 12 stays "-12".
            if ((i + 1) < 10) {
                time = ary[0] + "-" + ary[1] + "-0" + (i + 1);
            } else {
                time = ary[0] + "-" + ary[1] + "-" + (i + 1);
            }
            tempBean.setShowDate(time);
            tempBean.setWeekDate(DateUtils.getWeekDay(time));
            tempBean.setEmpty(false);
            dates.add(tempBean);
        }
        // The list is already built on the calling thread; observeOn moves delivery to the Android
        // main thread so showDays can touch the RecyclerView.
        addDisposable(Observable.just(dates)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<NewCanendarBean>>() {
                    @Override
                    public void accept(List<NewCanendarBean> list) throws Exception {
                        view.showDays(list);
                    }
                }));


    }

}
