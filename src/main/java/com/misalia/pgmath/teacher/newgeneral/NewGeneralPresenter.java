/*
 * Drives the screen that confirms and publishes the chosen exercises. init stores the selected
 * dates, the tasks grouped by month and the publish settings, then shows the classes and a summary
 * count. showTasksAt and selectDate show one month's tasks and mark a day, and publish posts
 * everything to the statistics endpoint. init must run before the other methods because they read
 * what it stores. A successful publish closes this activity and three earlier ones, and an
 * analytics event follows every response.
 */
package com.misalia.pgmath.teacher.newgeneral;

import android.app.Activity;
import android.widget.Toast;

import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.R;
import com.misalia.pgmath.analytics.AnalyticsProxySource;
import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.beans.LoginBean;
import com.misalia.pgmath.beans.NewGeneralBean;
import com.misalia.pgmath.beans.PublishTaskBean;
import com.misalia.pgmath.beans.ResultBean;
import com.misalia.pgmath.beans.SetProblemBean;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.LoadingUtils;
import com.misalia.pgmath.framework.utils.SpUtils;
import com.misalia.pgmath.teacher.newgivetask.NewGiveTaskActivity;
import com.misalia.pgmath.teacher.selectdate.SelectDateActivity;
import com.misalia.pgmath.teacher.setproblem.SetProblemActivity;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class NewGeneralPresenter extends BasePresenter<NewGeneralView> {
    /**
     * Indexed by adapter position in showTasksAt; each entry must contain '-' so its month part
     * can be cut off.
     */
    private List<String> dates = new ArrayList<>();
    /**
     * Tasks keyed by month, the date up to its last '-', e.g. yyyy-MM; the beans are shared with
     * the caller, so selection flags set here change them too.
     */
    private HashMap<String, ArrayList<NewGeneralBean>> selectedTasks;
    private PublishTaskBean publishTask;
    private Activity activity;
    //统计要发送的数据 要发送多少个paperid，就要发送多少个name，多少个nandu
    private String testIds;
    private LoginBean.UserInfoBean userInfo;
    private GeneralTaskRepository repository;

    public NewGeneralPresenter(Activity activity, GeneralTaskRepository repository) {
        this.activity = activity;
        this.repository = repository;
        this.userInfo = HomeWorkApplication.getInstance().getLoginBean().getUserInfo();
    }

    public void showTasksAt(int adapterPosition) {
        String date = dates.get(adapterPosition);
        // Cuts off the day part, turning yyyy-MM-dd into yyyy-MM, to find the month's bucket; a
        // month without one shows an empty list.
        String showDate = date.substring(0, date.lastIndexOf("-"));
        ArrayList<NewGeneralBean> tasksInMonth = new ArrayList<>();
        tasksInMonth.clear();
        if (selectedTasks.containsKey(showDate)) {
            tasksInMonth.addAll(selectedTasks.get(showDate));
        }
        view.showTasks(tasksInMonth);
    }

    public void selectDate(String showDate) {
        // Clears the flag on every task of the month and sets it only on tasks dated showDate.
        // Each match re-sends the list and refreshes that row, and nothing happens if the month
        // has no bucket.
        String monthDate = showDate.substring(0, showDate.lastIndexOf("-"));

        if (selectedTasks.containsKey(monthDate)) {
            ArrayList<NewGeneralBean> tasks = selectedTasks.get(monthDate);
            for (int i = 0; i < tasks.size(); i++) {
                tasks.get(i).setSelectstate(false);
                if (tasks.get(i).getDate().equals(showDate)) {
                    tasks.get(i).setSelectstate(true);
                    view.showTasks(tasks);
                    view.refreshItem(i);
                }
            }
        }
    }

    public void init(List<String> dates, HashMap<String, ArrayList<NewGeneralBean>> selectedTasks, PublishTaskBean publishTask) {
        this.dates = dates;
        this.publishTask = publishTask;
        this.selectedTasks = selectedTasks;

        List<SetProblemBean.ClassListBean> classListBeanList = this.publishTask.getClassListBeanList();
        view.showClasses(classListBeanList);

        // Counts tasks over all months, e.g. buckets of 3 and 4 give 7; that one number fills both
        // the exercise and the day figure of the summary.
        int sum = 0;
        Iterator<Map.Entry<String, ArrayList<NewGeneralBean>>> iterator = this.selectedTasks.entrySet().iterator();

        while (iterator.hasNext()) {
            ArrayList<NewGeneralBean> value = iterator.next().getValue();
            sum += value.size();
        }

        String infoStr = "已选" + sum + "套练习" + " / " + "已选" + sum + "天";
        view.showSelectedInfo(infoStr);
    }


    public void publish() {
        LoadingUtils.beforeRequest(activity);
        // The session cookie comes from shared preferences, is an empty string when none is
        // stored, and is sent as the cookie header.
        String id = (String) SpUtils.get(activity, IntentKeys.spName, "cookie", "");
        String classNos = "";
        Iterator<SetProblemBean.ClassListBean> it = this.publishTask.getClassListBeanList().iterator();
        // Every class number is followed by a comma, so classes A and B give "A,B,"; the date, id,
        // difficulty and name strings below take the same shape.
        while (it.hasNext()) {
            classNos += it.next().getClassNo() + ",";
        }


        testIds = "";
        String date = "";
        String nandus = "";
        String names = "";
        // HashMap order is unspecified, but all four strings are appended together for each task,
        // so their nth entries describe the same task.
        Iterator<Map.Entry<String, ArrayList<NewGeneralBean>>> iteratorLink = selectedTasks.entrySet().iterator();
        while (iteratorLink.hasNext()) {
            ArrayList<NewGeneralBean> value = iteratorLink.next().getValue();
            for (NewGeneralBean taskBean : value) {
                date += taskBean.getDate() + ",";
                testIds += taskBean.getTestId() + ",";
                nandus += taskBean.getDifficulty() + ",";
                names += taskBean.getTestname() + ",";
            }
        }

        view.showLoading();
        // The request runs on an io thread and its response is handled on the main thread, because
        // the handler shows toasts and finishes activities.
        this.addDisposable(repository.postStatistics(classNos, testIds, date, nandus, names, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Response<ResultBean>>() {
                    @Override
                    public void accept(Response<ResultBean> resultBeanResponse) throws Exception {
                        ResultBean resultBean = resultBeanResponse.body();
                        // A null body throws here and skips the rest, ending in the error
                        // consumer, which only hides loading.
                        int loginFlag = resultBean.getLoginFlag();
                        //登陆标志，0验证登陆成功，1验证过期，失效 2表示没有cookie或SharedPrefernce被清空
                        switch (loginFlag) {
                            case 0:
                                int result = resultBean.getResult();//1发布成功
                                if (result == 1) {
                                    Toast.makeText(activity, "发布成功", Toast.LENGTH_LONG).show();
                                    // Closes the earlier steps through their static instance
                                    // fields and then this activity; each of those instances must
                                    // be non-null at this point.
                                    NewGiveTaskActivity.instance.finish();
                                    SetProblemActivity.instance.finish();
                                    SelectDateActivity.instance.finish();
                                    activity.finish();
                                } else {
                                    Toast.makeText(activity, "发布失败", Toast.LENGTH_LONG).show();
                                }
                                break;
                            case 1:
                                //验证过期
                                Toast.makeText(activity, R.string.tip_cookie_expired2, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(activity);
                                break;
                            case 2:
                                //表示没有cookie或SharedPrefernce
                                Toast.makeText(activity, R.string.tip_no_cookie, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(activity);
                                break;
                        }
                        // Reached for every login flag, including values other than 0, 1 and 2,
                        // which show no message.
                        view.hideLoading();
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<Response<ResultBean>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Response<ResultBean> resultBeanResponse) throws Exception {
                        return AnalyticsProxySource.getInstance().statisticsClick(IntentKeys.spName, "9", userInfo.getSchool(),
                                userInfo.getGrade(), userInfo.getClassNo(), userInfo.getUser_id(),
                                userInfo.getFirst_name(), String.valueOf(userInfo.getUser_type()),
                                "教师发布练习",
                                "2019年寒假练习",
                                testIds,
                                "", "", "", "", "", "",
                                "", "", "", "");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideLoading();
                    }
                }));
    }

}
