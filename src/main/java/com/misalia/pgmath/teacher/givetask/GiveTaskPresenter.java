/*
 * Drives the task setup screen. It loads the teacher's classes and marks which can be chosen,
 * toggles selection on click, and validates the form into a GiveTaskBean. loadClasses sends the
 * stored cookie on an IO thread, checks the login flag, builds the class list on the main thread,
 * then sends a page statistics request. The classes list is shared state: it is null until a load
 * succeeds, is rebuilt on each load, and is changed by toggleClassSelection before submitTask
 * reads which tiles are selected. Select states are 0 selectable, 1 not selectable and 2 selected.
 */
package com.misalia.pgmath.teacher.givetask;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.analytics.AnalyticsProxySource;
import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.beans.ClassBean;
import com.misalia.pgmath.beans.GiveTaskBean;
import com.misalia.pgmath.beans.LoginBean;
import com.misalia.pgmath.beans.SkipInforBean;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.LoadingUtils;
import com.misalia.pgmath.framework.utils.SpUtils;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class GiveTaskPresenter extends BasePresenter<GiveTaskView> {
    private SkipInfoRepository repository;
    private Activity activity;

    private List<ClassBean> classes;
    private final LoginBean.UserInfoBean userInfo;

    public GiveTaskPresenter(Activity activity, SkipInfoRepository repository) {
        this.activity = activity;
        this.repository = repository;

        // Read once at construction, so a login bean must already exist when the presenter is
        // built.
        userInfo = HomeWorkApplication.getLoginBean().getUserInfo();
    }

    /**
     * 切换班级选中/未选中状态
     * @param clickedClass 被点击的班级
     */
    public void toggleClassSelection(ClassBean clickedClass) {
        // The change is made on clickedClass, the same object held in classes because the adapter
        // copies references. For example, a tile in state 0 becomes 2, a second click returns it
        // to 0, and state 1 is left alone.
        for (ClassBean bean : classes) {
            if (clickedClass.equals(bean)) {
                switch (clickedClass.getSelectState()) {
                    case 0:
                        clickedClass.setSelectState(2);
                        break;
                    case 1:
                        break;
                    case 2:
                        clickedClass.setSelectState(0);
                        break;
                }
            }
        }

        view.showClasses(classes);
    }

    public void loadClasses() {
        LoadingUtils.beforeRequest(activity);
        final String token = (String) SpUtils.get(activity, IntentKeys.spName, "cookie", "");
        addDisposable(repository.fetchSkipInfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Response<SkipInforBean>>() {
                    @Override
                    public void accept(Response<SkipInforBean> response) throws Exception {
                        SkipInforBean skipInfo = response.body();
                        // Flag 0 continues; flags 1 and 2 show a message and go to login; any
                        // other value stops before the class list is built. A return only ends
                        // this step, and the stream still goes on to the statistics request.
                        switch (skipInfo.getLoginFlag()) {
                            case 0:
                                break;
                            case 1:
                                Toast.makeText(activity, 2131623971, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(activity);
                                return;
                            case 2:
                                Toast.makeText(activity, 2131624010, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(activity);
                                return;
                            default:
                                return;
                        }

                        // Class numbers come from the user profile as one string split on ';'.
                        // Classes listed in the response's class_no get state 0 and the rest get
                        // 1. For example, profile "A;B" with response ["B"] gives A state 1 and B
                        // state 0.
                        String[] userClasses = userInfo.getClassNo().split(";");
                        classes = new ArrayList<>();
                        List<String> classNos = skipInfo.getClass_no();
                        for (int i = 0; i < userClasses.length; i++) {
                            boolean canSelect = true;
                            for (int j = 0; j < classNos.size(); j++) {
                                if (userClasses[i].equals(classNos.get(j))) {
                                    canSelect = false;
                                }
                            }
                            classes.add(new ClassBean(userClasses[i], userClasses[i], canSelect ? 1 : 0));
                        }
                        view.showClasses(classes);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<Response<SkipInforBean>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Response<SkipInforBean> objectResponse) throws Exception {
                        // The token is sent with its session-id prefix removed.
                        return AnalyticsProxySource.getInstance()
                                .statisticsPage(
                                        IntentKeys.spName,
                        "9",
                                        userInfo.getSchool(),
                                        userInfo.getGrade(),
                                        userInfo.getClassNo(),
                                        userInfo.getUser_id(),
                                        userInfo.getFirst_name(),
                                        String.valueOf(userInfo.getUser_type()),
                                        "教师设置练习时间",
                                        "2019年寒假练习",
                                        "",
                                        "", "",
                                        "/PeiGengAPP/statistics/statistics_optionalclass.action",
                                        token.replace("JSESSIONID=", ""));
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
                        // Any error in either request ends here, and the loading dialog is
                        // dismissed.
                        view.dismissLoading();
                    }
                }));
    }

    public void submitTask() {
        String taskName = view.getTaskName();
        String startTime = view.getStartTime();
        String endTime = view.getEndTime();
        String difficulty = view.getDifficulty();

        // Checks run in this order and stop at the first failure with a toast: difficulty, name,
        // start date, end date, then the selected classes after the bean is built.
        if ("-1".equals(difficulty)) {
            Toast.makeText(activity, "请选择难度", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(taskName)) {
            Toast.makeText(activity, "练习名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(startTime)) {
            Toast.makeText(activity, "开始时间不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(endTime)) {
            Toast.makeText(activity, "截至时间不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // Each date is converted from the display pattern to yyyy-MM-dd text. If parsing fails,
        // the stack trace is printed and that date and any after it are not set on the bean.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy年MM月dd日");
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");

        GiveTaskBean bean = new GiveTaskBean();
        bean.setTaskName(taskName);
        try {
            bean.setStartDate(outputFormat.format(inputFormat.parse(startTime)));
            bean.setEndDate(outputFormat.format(inputFormat.parse(endTime)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // difficulty is "0" or "1" at this point, since "-1" was rejected above.
        bean.setDifficulty(Integer.valueOf(difficulty));
        List<String> classNoList = new ArrayList<>();
        // classes is null until loading succeeds, so submitting before then finds no class.
        for (ClassBean classBean : classes == null ? new ArrayList<ClassBean>() : classes) {
            // Only selected tiles (state 2) go into the class list sent on.
            if (classBean.getSelectState() == 2)
                classNoList.add(classBean.getClassNo());
        }

        if (classNoList.isEmpty()) {
            Toast.makeText(activity, "请选择班级", Toast.LENGTH_SHORT).show();
            return;
        }

        bean.setClassNoList(classNoList);
        view.openGeneral(bean);
    }
}
