/*
 * Builds the grid of day cells for one month and hands it to CalendarView. initialize first adds
 * blank cells for the slots before the first day, then one cell per day. Each day cell carries its
 * zero-padded date, its weekday, and any paper id and status found in the task list. The finished
 * list is posted to the view on the Android main thread through a disposable that BasePresenter
 * tracks.
 */
package com.misalia.pgmath.student.calendar;

import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.framework.utils.DateUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class CalendarPresenter extends BasePresenter<CalendarView> {

    public CalendarPresenter() {
    }

    public void initialize(String dateFrist, ArrayList<TaskCalendar.TaskListBean.ListBean> taskWorkList) {
        // Only the first two dash-separated parts are used, so the argument needs at least two
        // parts or date[1] below throws.
        String[] date = dateFrist.split("-");
        ArrayList<CanendarBean> canendarBeenList = new ArrayList<>();
        int days = DateUtils.getDaysOfMonth(dateFrist);
        int firstposition = DateUtils.getFirstDayOfWeek(dateFrist);
        //创建空白日期
        for (int i = 0; i < firstposition; i++) {
            CanendarBean canendarBean = new CanendarBean();
            canendarBean.setEmpty(true);
            canendarBeenList.add(canendarBean);
        }
        CanendarBean canendarBean;
        String showDate;
        boolean lock = false;
        for (int x = 0; x < days; x++) {
            canendarBean = new CanendarBean();
            canendarBean.setShowNum((x + 1) + "");
            // Pads single-digit days: with parts Y and M, x = 4 gives Y-M-05 and x = 11 gives
            // Y-M-12, the two-digit form compared with each task's date.
            if (x + 1 < 10) {
                showDate = date[0] + "-" + date[1] + "-0" + (x + 1);
            } else {
                showDate = date[0] + "-" + date[1] + "-" + (x + 1);
            }
            //遍历所有数据,匹对日期信息
            for (int y = 0; y < taskWorkList.size(); y++) {
                TaskCalendar.TaskListBean.ListBean listBean = taskWorkList.get(y);
                // The scan does not stop on a match, so a later task with the same date overwrites
                // an earlier one; cells with no match keep status -1 and a null paper id.
                if (showDate.equals(listBean.getDate())) {
                    canendarBean.setPaperId(listBean.getPaper_id());
                    canendarBean.setStatus(listBean.getStatus());
                }
            }
            canendarBean.setShowDate(showDate);
            //找到第一个状态为1的日期,只执行一次
            if (canendarBean.getStatus() == 1 && !lock) {
                lock = true;
                canendarBean.getShowDate();
            }
            canendarBean.setWeekDate(DateUtils.getWeekDay(showDate));
            canendarBean.setEmpty(false);
            canendarBeenList.add(canendarBean);
        }

        // The list is fully built before this point, so the chain only delivers it; observeOn
        // makes showTaskList run on the main thread.
        addDisposable(Observable.just(canendarBeenList)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<CanendarBean>>() {
                    @Override
                    public void accept(@NonNull ArrayList<CanendarBean> canendarBeans) throws Exception {
                        view.showTaskList(canendarBeans);
                    }
                }));
    }
}
