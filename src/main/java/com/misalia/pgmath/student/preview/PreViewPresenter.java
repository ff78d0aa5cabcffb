/*
 * Loads a practice paper from the local file cache, splits its questions by type into three
 * groups, and pushes them to the PreViewView along with a finished or unfinished tag. It then
 * reports a page view to the analytics service. openExercise does nothing until loadPaper has
 * stored a paper. Once one is stored, it picks the next screen: the first unanswered question, the
 * last question, the continue flow, or StartTaskActivity when the paper is not marked video-over.
 */
package com.misalia.pgmath.student.preview;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.beans.AnswerBean;
import com.misalia.pgmath.beans.LoginBean;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.ApiFileCache;
import com.misalia.pgmath.framework.utils.SpUtils;
import com.misalia.pgmath.analytics.AnalyticsProxySource;
import com.misalia.pgmath.student.exercise.ExerciseActivity;
import com.misalia.pgmath.student.starttask.StartTaskActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PreViewPresenter extends BasePresenter<PreViewView> {
    /**
     * Captured once, in the constructor, from the application's login bean.
     */
    private final String userId;
    private final LoginBean.UserInfoBean userInfo;
    private Activity activity;
    /**
     * Null until loadPaper parses a cached paper; openExercise returns early while it is null.
     */
    private AnswerBean paper;
    /**
     * The three group lists are rebuilt from scratch on each loadPaper; openExercise reads only
     * answerQuestions.
     */
    private List<AnswerBean.QuestionBean> singleQuestions;
    private List<AnswerBean.QuestionBean> answerQuestions;
    private List<AnswerBean.QuestionBean> moreQuestions;

    public PreViewPresenter(Activity activity, PreViewModel model) {
        this.activity = activity;
        userInfo = HomeWorkApplication.getLoginBean().getUserInfo();
        userId = userInfo.getUser_id();
    }

    public void loadPaper(String paperId) {
        // The cache lookup is scoped under "exercise" and the user id. When nothing is cached, the
        // screen keeps its previous state, with no loading dialog and no analytics call.
        String data = new ApiFileCache(activity).readText(new String[]{"exercise", userId}, paperId);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        paper = JSON.parseObject(data, AnswerBean.class);
        if (paper == null) {
            return;
        }
        // The loading dialog is hidden again before this method returns, because all the view
        // updates below run synchronously.
        view.showLoading();
        //根据是否完成，判断右上角显示
        if (paper.isVideoOver()) {
            view.showFinishedIcon();
        } else {
            view.showUnfinishedIcon();
        }
        List<AnswerBean.QuestionBean> questionList = paper.getQuestionList();
        singleQuestions = new ArrayList<>();
        answerQuestions = new ArrayList<>();
        moreQuestions = new ArrayList<>();
        //按题型分组
        for (int i = 0; i < questionList.size(); i++) {
            AnswerBean.QuestionBean stringBean = questionList.get(i);
            // Type 1001 goes to the first grid, 1003 to the second and 1004 to the third; any
            // other type appears in no grid. For example, types [1001, 1002, 1004] give one
            // single, zero answer and one more question, so the answer title is hidden.
            switch (stringBean.getType()) {
                case 1001:
                    singleQuestions.add(stringBean);
                    break;
                case 1003:
                    answerQuestions.add(stringBean);
                    break;
                case 1004:
                    moreQuestions.add(stringBean);
                    break;
            }
        }

        //添加数据
        if (singleQuestions.isEmpty()) {
            view.hideSingleTitle();
        }
        view.showSingleList(singleQuestions);
        if (answerQuestions.isEmpty()) {
            view.hideAnswerTitle();
        }
        view.showAnswerList(answerQuestions);
        if (moreQuestions.isEmpty()) {
            view.hideMoreTitle();
        }
        view.showMoreList(moreQuestions);
        view.hideLoading();
        //统计学生进入练习预览页
        String cookie = (String) SpUtils.get(activity, IntentKeys.spName, "cookie", "");
        // The report runs on the io scheduler and is delivered on the main thread. Both consumers
        // ignore the outcome, so a failed report does not affect the screen, and the subscription
        // is handed to addDisposable.
        addDisposable(AnalyticsProxySource.getInstance().statisticsPage(IntentKeys.spName, "9", userInfo.getSchool(), userInfo.getGrade(), userInfo.getClassNo(), userInfo.getUser_id(), userInfo.getFirst_name(), String.valueOf(userInfo.getUser_type()), "学生预览答题卡", "2019年寒假练习", paperId, "", "", "", cookie.replace("JSESSIONID=", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(String result) throws Exception {

                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        }));
    }

    public void openExercise() {
        if (paper == null) {
            return;
        }
        Intent intent;
        // A paper not marked video-over goes to StartTaskActivity instead of to any question.
        if (paper.isVideoOver()) {
            List<AnswerBean.QuestionBean> questionList = paper.getQuestionList();
            // Questions are scanned in list order and the first unanswered one is opened; for
            // example, answered flags [true, false, false] open the second question's num.
            for (int i = 0; i < questionList.size(); i++) {
                AnswerBean.QuestionBean stringBean = questionList.get(i);
                if (!stringBean.isResponse()) {
                    intent = new Intent(activity, ExerciseActivity.class);
                    intent.putExtra("num", stringBean.getNum());
                    intent.putExtra("origin", "item");
                    activity.startActivity(intent);
                    return;
                }
            }
            //所有题目都已作答
            if (answerQuestions.isEmpty()) {
                intent = new Intent(activity, ExerciseActivity.class);
                intent.putExtra("num", questionList.size());
                intent.putExtra("origin", "item");
                activity.startActivity(intent);
            } else {
                intent = new Intent(activity, ExerciseActivity.class);
                intent.putExtra("origin", "continue");
                activity.startActivity(intent);
            }
        } else {
            intent = new Intent(activity, StartTaskActivity.class);
            activity.startActivity(intent);
        }
    }
}
