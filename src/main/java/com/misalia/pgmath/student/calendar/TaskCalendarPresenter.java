/*
 * Loads the student's task calendar, shows it as per-month task lists, then records a page visit
 * for analytics. initialize() reads the saved cookie, shows the loading dialog and sends the
 * calendar request on the io scheduler. The response is handled on the main thread, where the
 * login flag decides between showing data and sending the user to login, and the dialog is then
 * hidden. The chain switches back to io to send a statistics call built from the logged-in user's
 * details. A second initialize overload builds the same day-cell grid as CalendarPresenter from a
 * month date and its task list.
 */
package com.misalia.pgmath.student.calendar;

import android.app.Activity;
import android.widget.Toast;

import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.R;
import com.misalia.pgmath.analytics.AnalyticsProxySource;
import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.framework.Constant;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.SpUtils;
import com.misalia.pgmath.framework.utils.LoadingUtils;
import com.misalia.pgmath.framework.utils.DateUtils;
import com.misalia.pgmath.beans.LoginBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class TaskCalendarPresenter extends BasePresenter<TaskCalendarView> {
    /**
     * Serves as the Context for preferences, toasts and login navigation, and is also passed to
     * LoadingUtils.
     */
    private Activity mActivity;
    private CalendarProxy mCalendarProxy;

    public TaskCalendarPresenter(Activity activity, CalendarProxy calendarProxy) {
        this.mActivity = activity;
        this.mCalendarProxy = calendarProxy;
    }

    public void initialize() {
        LoadingUtils.beforeRequest(mActivity);
        // The cookie is read from shared preferences under the app's preference name. It is final
        // because both the request and the later statistics call capture it.
        final String cookie = (String) SpUtils.get(mActivity, IntentKeys.spName, "cookie", "");
        view.showLoadDialog();
        addDisposable(mCalendarProxy.getTaskCalendar(cookie)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .doOnNext(new Consumer<Response<TaskCalendar>>() {
                   @Override
                   public void accept(@NonNull Response<TaskCalendar> taskCalendarResponse) throws Exception {
                       // If the body is missing or reading it throws, the exception skips the
                       // statistics step and reaches the error consumer, which still hides the
                       // dialog.
                       TaskCalendar taskWorkBean = taskCalendarResponse.body();
                       // A flag other than 0, 1 or 2 matches no case, so nothing is shown and only
                       // the dialog is hidden below.
                       switch (taskWorkBean.getLoginFlag()) {
                           case 0:
                               //正常逻辑
                               List<TaskCalendar.TaskListBean> taskWorkLists = taskWorkBean.getTask_list();
                               List<HashMap<String, ArrayList<TaskCalendar.TaskListBean.ListBean>>> dataList = new ArrayList<>();
                               // Each month entry becomes its own one-key map, so dataList keeps
                               // the server's order and has exactly as many elements as task_list.
                               for (int i = 0; i < taskWorkLists.size(); i++) {
                                   HashMap<String, ArrayList<TaskCalendar.TaskListBean.ListBean>> listHashMap = new HashMap<>();
                                   TaskCalendar.TaskListBean taskListbean = taskWorkLists.get(i);
                                   // The key is the entry's date with -01 appended; if that date
                                   // is Y-M, the key Y-M-01 splits into the two parts the
                                   // two-argument initialize reads.
                                   listHashMap.put(taskListbean.getDate() + "-01", taskListbean.getList());
                                   dataList.add(listHashMap);

                               }
                               view.showTaskWorkList(dataList);
                               break;
                           case 1:
                               //账号在其他手机登录
                               Toast.makeText(mActivity, R.string.clash_str, Toast.LENGTH_LONG).show();
                               LoadingUtils.toLogin(mActivity);
                               break;
                           case 2:
                               //登录超时
                               Toast.makeText(mActivity, R.string.overtime_str, Toast.LENGTH_LONG).show();
                               LoadingUtils.toLogin(mActivity);
                               break;
                       }
                       // Reached after every branch, including the login redirects, so the dialog
                       // does not stay up once the response is handled.
                       view.hideLoadDialog();
                   }
               })
               .observeOn(Schedulers.io())
               .flatMap(new Function<Response<TaskCalendar>, ObservableSource<String>>() {
                   @Override
                   public ObservableSource<String> apply(@NonNull Response<TaskCalendar> taskCalendarResponse) throws Exception {
                       // Reads the user from the application's stored login bean; if none is
                       // stored, the resulting exception goes to the error consumer.
                       LoginBean.UserInfoBean userInfoBean = HomeWorkApplication.getLoginBean().getUserInfo();
                       // statisticsPage depends on argument order: preference name, a fixed code,
                       // school, grade, class, user id, first name, user type as a string, two
                       // page labels, three empty fields, the action path, and finally the cookie
                       // with its JSESSIONID= prefix removed.
                       return AnalyticsProxySource.getInstance().statisticsPage(
                              IntentKeys.spName,
                              "9",
                              userInfoBean.getSchool(),
                              userInfoBean.getGrade(),
                              userInfoBean.getClassNo(),
                              userInfoBean.getUser_id(),
                              userInfoBean.getFirst_name(),
                              String.valueOf(userInfoBean.getUser_type()),
                              "学生作业总览页", "2018暑假作业",
                              "", "", "",
                              "/PeiGengAPP/task/task_calendar.action",
                              cookie.replace("JSESSIONID=", "")
                       );
                   }
               }).observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Consumer<String>() {
                   @Override
                   public void accept(@NonNull String s) throws Exception {

                   }
               }, new Consumer<Throwable>() {
                   // Errors from the request, the response handling or the statistics call all end
                   // here; hiding the dialog again covers failures that happen before doOnNext
                   // hides it.
                   @Override
                   public void accept(@NonNull Throwable throwable) throws Exception {
                       view.hideLoadDialog();
                   }
               }));
    }

    /**
     * Builds the month grid the same way as CalendarPresenter.initialize: blank leading cells,
     * then one cell per day with its padded date, its weekday and any matching paper id.
     */
    public void initialize(String dateFrist, ArrayList<TaskCalendar.TaskListBean.ListBean> taskWorkList) {
        // The argument needs at least two dash-separated parts; day numbers are appended after the
        // first two.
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
            // x = 4 gives Y-M-05 and x = 11 gives Y-M-12, the two-digit form compared with task
            // dates.
            if (x + 1 < 10) {
                showDate = date[0] + "-" + date[1] + "-0" + (x + 1);
            } else {
                showDate = date[0] + "-" + date[1] + "-" + (x + 1);
            }
            //遍历所有数据,匹对日期信息
            for (int y = 0; y < taskWorkList.size(); y++) {
                TaskCalendar.TaskListBean.ListBean listBean = taskWorkList.get(y);
                // Every match overwrites paperId, so when several tasks share a date the last one
                // in the list wins.
                if (showDate.equals(listBean.getDate())) {
                    canendarBean.setPaperId(listBean.getPaper_id());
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

        addDisposable(Observable.just(canendarBeenList)
               .subscribeOn(Schedulers.newThread())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Consumer<ArrayList<CanendarBean>>() {
                   @Override
                   public void accept(@NonNull ArrayList<CanendarBean> canendarBeans) throws Exception {
                   }
               }));
    }
}
