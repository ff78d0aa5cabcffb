/*
 * Builds the cell list for one month's calendar and answers which cells hold the fragment's
 * homework. loadMonth fills calendarBeans with blank leading cells and then one cell per day. Each
 * day cell copies the abbreviation, paper id and status from any homework whose date equals that
 * day, and the finished list is posted to the view on the main thread. updateBean edits cells in
 * place and findBeansForHomeWorks reads them, so both rely on loadMonth having run first.
 */
package com.misalia.pgmath.teacher.general;

import android.text.TextUtils;

import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.beans.CanendarBean;
import com.misalia.pgmath.beans.GeneralBean;
import com.misalia.pgmath.framework.utils.DateUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CalendarPresenter extends BasePresenter<CalendarView> {

    /**
     * Blank cells come first, followed by day cells. An index here equals the adapter position.
     */
    private ArrayList<CanendarBean> calendarBeans;

    /**
     * Walks the homeworks in order. For each one with a non-empty paper id, it adds every cell
     * that carries the same paper id. A homework with no id adds nothing, and a cell is added once
     * for each homework that matches it.
     */
    public List<CanendarBean> findBeansForHomeWorks(ArrayList<GeneralBean.PaperBean.HomeWork> homeWorks) {
        ArrayList<CanendarBean> canendarBeans = new ArrayList<>();
        for (int i = 0; i < homeWorks.size(); i++) {
            GeneralBean.PaperBean.HomeWork homeWork = homeWorks.get(i);
            for (int j = 0; j < calendarBeans.size(); j++) {
                CanendarBean canendarBean = calendarBeans.get(j);
                if (!TextUtils.isEmpty(homeWork.getPaper_id()) && homeWork.getPaper_id().equals(canendarBean.getPaperId())){
                    canendarBeans.add(canendarBean);
                }
            }
        }
        return canendarBeans;
    }

    public void updateBean(int position, CanendarBean canendarBean) {
        // Copies the edited fields onto the existing cell instead of replacing it, so the list
        // keeps the same objects.
        CanendarBean bean = calendarBeans.get(position);
        bean.setPaperId(canendarBean.getPaperId());
        bean.setKownlegeName(canendarBean.getKownlegeName());
        bean.setStatus(canendarBean.getStatus());
    }

    /**
     * 加载一个月数据
     * @param date
     */
    public void loadMonth(String date, ArrayList<GeneralBean.PaperBean.HomeWork> homeWorks){
        // split[0] and split[1] are the first two dash-separated fields of the month key, and
        // every day string below reuses them.
        String[] split = date.split("-");
        calendarBeans = new ArrayList<>();

        int monthDay = DateUtils.getDaysOfMonth(date);
        // The returned count of blank cells comes first. If it is 3, indices 0 to 2 are blank and
        // day 1 sits at index 3 of the seven-wide grid.
        int weekDay = DateUtils.getFirstDayOfWeek(date);
        for (int i = 0; i < weekDay; i++) {
            CanendarBean bean = new CanendarBean();
            bean.setEmpty(true);
            calendarBeans.add(bean);
        }

        for (int i = 0; i < monthDay; i++) {
            CanendarBean bean = new CanendarBean();
            bean.setShowNum(String.valueOf(i+1));
            String showDate = "";
            int day = i + 1;
            // Single-digit days are padded with a zero, so day 7 gives the suffix "-07" and day 12
            // gives "-12". This matches the form that is compared against homework dates.
            if (day < 10){
                showDate = split[0] +"-"+split[1]+"-0"+day;
            }else {
                showDate = split[0] +"-"+split[1]+"-"+day;
            }
            // When several homeworks share a date, the last one in the list wins.
            for (int j = 0; j < homeWorks.size(); j++) {
                GeneralBean.PaperBean.HomeWork homeWork = homeWorks.get(j);
                if (showDate.equals(homeWork.getDate())){
                    bean.setKownlegeName(homeWork.getAbbreviation());
                    bean.setPaperId(homeWork.getPaper_id());
                    bean.setStatus(homeWork.getStatus());
                }
            }
            bean.setShowDate(showDate);
            bean.setWeekDate(DateUtils.getWeekDay(showDate));
            bean.setEmpty(false);
            calendarBeans.add(bean);
        }
        // The list is already complete at this point. The stream only hands it to showCalendars on
        // the main thread, after loadMonth has returned.
        Disposable disposable = Observable.just(calendarBeans)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<CanendarBean>>() {
                    @Override
                    public void accept(ArrayList<CanendarBean> canendarBeans) throws Exception {
                        view.showCalendars(canendarBeans);
                    }
                });
        addDisposable(disposable);
    }
}
