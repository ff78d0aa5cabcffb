/*
 * Loads one paper's work states for a class and sends teacher actions (praise, redo, urge) for
 * students, reporting results to a WorkStateView. Each request reads a cookie from shared
 * preferences and runs on an io thread. The response is handled on the main thread, and then an
 * analytics event is sent on an io thread and its result ignored. Responses are sorted by a login
 * flag: 1 and 2 show a message and go to login, and 0 carries the data. loadWorkStates stores the
 * class, paper and date that sendAction later uses, so it must be called before any action.
 */
package com.misalia.pgmath.teacher.workstate;

import android.app.Activity;
import android.widget.Toast;

import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.analytics.AnalyticsProxySource;
import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.beans.LoginBean;
import com.misalia.pgmath.beans.ResultBean;
import com.misalia.pgmath.beans.WorkStateBean;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.LoadingUtils;
import com.misalia.pgmath.framework.utils.SpUtils;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Response;

public class WorkStatePresenter extends BasePresenter<WorkStateView> {
    private Activity activity;
    private WorkStateService service;
    /**
     * Holds the uncompleted list from the most recent successful load.
     */
    private List<WorkStateBean.WorkBean> workStates;
    private final LoginBean.UserInfoBean userInfo;
    private String paperId;
    private String classNo;
    private String date;

    /**
     * Cleared after the first load, so later reloads (on each resume and after each redo) run
     * without showing the loading dialog.
     */
    private boolean firstLoad=true;

    public WorkStatePresenter(Activity context, WorkStateService service) {
        this.activity=context;
        this.service = service;
        // Read once at construction and reused for every analytics event.
        userInfo = HomeWorkApplication.getInstance().getLoginBean().getUserInfo();
    }

    public void loadWorkStates(String classNo,String paperId,String date){
        this.paperId = paperId;
        this.classNo = classNo;
        this.date = date;
        LoadingUtils.beforeRequest(activity);
        String cookie=(String) SpUtils.get(activity,IntentKeys.spName,"cookie","");
        if(firstLoad){
            view.showLoading();
            firstLoad=false;
        }
        addDisposable(service.fetchWorkStates(classNo,paperId,date,cookie)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(new Consumer<Response<WorkStateBean>>() {
                @Override
                public void accept(Response<WorkStateBean> response) throws Exception {
                    WorkStateBean data=response.body();
                    // Flags 1 and 2 show different messages, but both send the user to login. Any
                    // flag other than 0, 1 or 2 updates nothing.
                    int loginFlag=data.getLoginFlag();
                    switch (loginFlag){
                        case 1:
                            Toast.makeText(activity, 2131623971, Toast.LENGTH_LONG).show();
                            LoadingUtils.toLogin(activity);
                            break;
                        case 2:
                            Toast.makeText(activity, 2131624010, Toast.LENGTH_LONG).show();
                            LoadingUtils.toLogin(activity);
                            break;
                        // Each group goes to its own view method. The rate is passed as a plain
                        // integer string, and the view appends the percent sign.
                        case 0:
                            List<WorkStateBean.WorkBean> completedList=data.getCompletion_list();

                            workStates = data.getUncompletion_list();

                            List<WorkStateBean.WorkBean> noSeriousList = data.getNoserios_list();

                            List<WorkStateBean.WorkBean> eightyPercentList = data.getEighty_list();
                            view.showEightyPercentList(eightyPercentList);

                            List<WorkStateBean.WorkBean> fiftyPercentList = data.getFifty_list();
                            view.showFiftyPercentList(fiftyPercentList);

                            List<WorkStateBean.WorkBean> belowList = data.getBelow_list();
                            view.showBelowList(belowList);

                            int completely = data.getCompletion_rate();

                            view.showCompletedList(completedList);
                            view.showNoSeriousList(noSeriousList);

                            view.showUncompletedList(workStates);
                            view.showCompletionRate(String.valueOf(completely));
                            break;
                    }
                    // This runs for every flag, so the dialog is hidden whether or not data
                    // arrived.
                    view.hideLoading();
                }
            })
            .observeOn(Schedulers.io())
            .flatMap(new Function<Response<WorkStateBean>, ObservableSource<String>>() {
                @Override
                public ObservableSource<String> apply(Response<WorkStateBean> response) throws Exception {
                    // The session value is the cookie with "JSESSIONID=" removed. For example,
                    // "JSESSIONID=abc" becomes "abc".
                    return AnalyticsProxySource.getInstance().statisticsPage(IntentKeys.spName,
                            "9",
                            userInfo.getSchool(),
                            userInfo.getGrade(),
                            userInfo.getClassNo(),
                            userInfo.getUser_id(),
                            userInfo.getFirst_name(),
                            String.valueOf(userInfo.getUser_type()),
                            "教师查看某天练习",
                            "2019年寒假练习",
                            WorkStatePresenter.this.paperId,
                            "",
                            "",
                            "/PeiGengAPP/statistics/statistics_detail.action",
                            cookie.replace("JSESSIONID=",""));
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {

                }
            }, new Consumer<Throwable>() {
                // Any error in the chain, including one from the analytics call, only hides the
                // loading dialog; no message is shown.
                @Override
                public void accept(Throwable throwable) throws Exception {
                    view.hideLoading();
                }
            }));
    }

    /**
     * Builds comma-terminated id and name strings from the selected entries only. For example,
     * selected students 12 "A" and 15 "B" give "12,15," and "A,B,".
     */
    public void sendRedo(List<WorkStateBean.WorkBean> workStates) {
        String changesIds = "";
        String changesName= "";
        for (int i = 0; i < workStates.size(); i++) {
            if (workStates.get(i).isSelect()){
                changesIds = changesIds + (workStates.get(i).getStudent_id() + ",");
                changesName= changesName+(workStates.get(i).getStudent_name()+",");
            }
        }
        // Type 1 is redo. The names are used only for the confirmation text.
        sendAction(changesIds,changesName,1);
    }

    /**
     * Only selected entries are included. If none are selected, the id string is empty, but the
     * request is still sent.
     */
    public void praise(List<WorkStateBean.WorkBean> workBeans){
        String changes = "";
        for (int i = 0; i < workBeans.size(); i++) {
            if (workBeans.get(i).isSelect()){
                changes = changes + (workBeans.get(i).getStudent_id() + ",");
            }
        }
        sendAction(changes,"",0);
    }

    /**
     * Unlike praise and redo, this includes every entry passed in, whatever its selection state.
     */
    public void urge(List<WorkStateBean.WorkBean> workBeans){
        String changes = "";
        for (int i = 0; i < workBeans.size(); i++) {
            //未完成
            changes = changes + (workBeans.get(i).getStudent_id() + ",");
        }
        sendAction(changes,"",2);
    }

    /**
     * 发送教师操作：ids为学生id，changes为学生姓名，type为操作类型（0鼓励、1打回、2督促）
     * @param ids
     * @param changes
     * @param type
     */
    private void sendAction(String ids,String changes,final int type){
        // The paper id comes from the last loadWorkStates call. The loading dialog shows on every
        // action.
        LoadingUtils.beforeRequest(activity);
        String cookie=(String) SpUtils.get(activity,IntentKeys.spName,"cookie","");
        view.showLoading();
        addDisposable(service.postTeacherAction(ids,type,paperId,cookie)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(new Consumer<Response<ResultBean>>() {
                @Override
                public void accept(Response<ResultBean> response) throws Exception {
                    ResultBean data=response.body();
                    int loginFlag=data.getLoginFlag();
                    switch (loginFlag){
                        case 1:
                            Toast.makeText(activity, 2131623971, Toast.LENGTH_LONG).show();
                            LoadingUtils.toLogin(activity);
                            break;
                        case 2:
                            Toast.makeText(activity, 2131624010, Toast.LENGTH_LONG).show();
                            LoadingUtils.toLogin(activity);
                            break;
                        case 0:
                            int result=data.getResult();
                            // A confirmation shows only when the result is 1. Any other result
                            // just hides the dialog further down.
                            if (result==1){
                                switch (type){
                                    case 0:
                                        view.showTipDialog("已鼓励完成练习的同学~\n您的每一次鼓励，\n都是对学生最好的激励！");
                                        break;
                                    case 1:
                                        StringBuilder str=new StringBuilder(changes);
                                        // The name list is cut to its first six characters plus
                                        // "...". For example, "Ann,Bob,Cy," (11 characters)
                                        // becomes "Ann,Bo...", while shorter lists stay whole with
                                        // their trailing comma.
                                        if (str.length()>6){
                                            str.delete(6,str.length());
                                            str.append("...");
                                        }
                                        view.showTipDialog("已将“"+str.toString()+"\n的练习打回重做，请您督促完成！");
                                        // A redo reloads the lists with the stored class, paper
                                        // and date; praise and urge do not reload.
                                        loadWorkStates(classNo,paperId,date);
                                        break;
                                    case 2:
                                        view.showTipDialog("已督促未完成练习的同学~\n如有调皮捣蛋者请您直接电联~");
                                        break;
                                }
                            }
                            break;
                    }
                    view.hideLoading();
                }
            })
            .observeOn(Schedulers.io())
            .flatMap(new Function<Response<ResultBean>, ObservableSource<String>>() {
                @Override
                public ObservableSource<String> apply(Response<ResultBean> response) throws Exception {
                    // Maps the action type to an analytics label. A type outside 0 to 2 sends an
                    // empty label.
                    String function="";
                    switch (type){
                        case 0:
                            function="教师鼓励学生";
                            break;
                        case 1:
                            function="教师打回练习";
                            break;
                        case 2:
                            function="教师督促学生做练习";
                            break;
                    }
                    return AnalyticsProxySource.getInstance().statisticsClick(IntentKeys.spName,
                            "9",
                            userInfo.getSchool(),
                            userInfo.getGrade(),
                            userInfo.getClassNo(),
                            userInfo.getUser_id(),
                            userInfo.getFirst_name(),
                            String.valueOf(userInfo.getUser_type()),
                            function,
                            "2019年寒假练习",
                            paperId,
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "");
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // An error only hides the loading dialog, so the teacher sees no result for
                    // that action.
                    view.hideLoading();
                }
            })
        );
    }
}
