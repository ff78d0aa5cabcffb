/*
 * Runs the practice-paper screen. It restores a saved answer sheet from the file cache or builds
 * one from the server's question list, counts elapsed seconds while the student works, records
 * answers and uploaded images per question, and packs them into delimited strings for submission.
 * All of this state lives in the shared answerBean, which loadPaper must set before
 * recordResponse, the upload callback or submitPaper touch it. Server replies are handled on the
 * main thread and checked for a login flag, where 1 or 2 sends the user back to login. After each
 * submit reply, a click-analytics call follows.
 */
package com.misalia.pgmath.student.exercise;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.R;
import com.misalia.pgmath.analytics.AnalyticsProxySource;
import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.beans.AnswerBean;
import com.misalia.pgmath.beans.ExerciseBean;
import com.misalia.pgmath.beans.ImageBean;
import com.misalia.pgmath.beans.LoginBean;
import com.misalia.pgmath.beans.SubmitResultBean;
import com.misalia.pgmath.beans.UploadBean;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.ApiFileCache;
import com.misalia.pgmath.framework.utils.DateUtils;
import com.misalia.pgmath.framework.utils.LoadingUtils;
import com.misalia.pgmath.framework.utils.SpUtils;
import com.misalia.pgmath.student.starttask.StartTaskActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

/**
 * Presenter管理Model与View之间的交互关系
 */
public class ExercisePresenter extends BasePresenter<ExerciseView> {
    private ExerciseModel model;

    private Activity activity;

    /**
     * Answer sheet for the current paper. It is serialized whole to the file cache and to the view
     * as JSON.
     */
    private AnswerBean answerBean;
    /**
     * Seconds spent on the paper. The timer adds one per tick, and loadPaper restores the saved
     * value while this is still zero.
     */
    private long elapsedSeconds;

    /**
     * Built during submitPaper for analytics only. It holds the right answers of choice questions
     * and the image URLs of short questions.
     */
    private String imageList = "";

    // 提交答案的 参数
    private List<File> uploadFiles = new ArrayList<>();
    private boolean submitting;
    /**
     * Comma-joined ids of choice questions. It is rebuilt on each submit and reused by the
     * analytics call.
     */
    private String questionIds;
    /**
     * Comma-joined ids of short questions. Like questionIds, it is rebuilt on each submit and
     * reused by analytics.
     */
    private String shortQuestionIds;
    /**
     * Per-question result codes for analytics: 0 or 1 for choice questions, and the
     * self-evaluation text for short ones.
     */
    private String answerResults = "";

    private final LoginBean.UserInfoBean userInfo;
    private String userId;
    /**
     * Copy of elapsedSeconds taken at submit time, so the analytics call reports the same duration
     * that was sent.
     */
    private long paperDuration;
    /**
     * Current ticking subscription. startTimer checks it so that two timers never run at once.
     */
    private Disposable timerDisposable;

    /**
     * Paper id from the last loadPaper call; reportItem reports it.
     */
    private String currentPaperId;

    private String logTag = "ExercisePresenter";

    public ExercisePresenter(Activity activity, ExerciseModel model) {
        this.activity = activity;
        this.model = model;

        userInfo = HomeWorkApplication.getInstance().getLoginBean().getUserInfo();
        userId = userInfo.getUser_id();
    }

    /*--- 加载或者保存答卷 ---*/
    private void loadExercise(String mPaperId, String mDate) {
        // Asks the server to start the paper and, on success, fills answerBean with one blank
        // question per result. answerBean must already exist, which is why loadPaper creates it
        // first.
        LoadingUtils.beforeRequest(activity);
        String cookie = (String) SpUtils.get(activity, IntentKeys.spName, "cookie", "");

        view.showLoading();
        addDisposable(model.fetchExercise(mPaperId, cookie)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<ExerciseBean>>() {
                    @Override
                    public void accept(Response<ExerciseBean> response) throws Exception {
                        // 接口调用成功之后的操作
                        ExerciseBean exerciseBean = response.body();
                        // Login flag 0 means success. Flags 1 and 2 show different toasts and both
                        // open the login screen. Any other value only hides the loading view.
                        int loginFlag = exerciseBean.getLoginFlag();
                        switch (loginFlag) {
                            case 0:
                                List<ExerciseBean.ResultBean> resultBeans = exerciseBean.getResult();
                                answerBean.setPaperId(mPaperId);
                                answerBean.setDate(mDate);
                                List<AnswerBean.QuestionBean> questionBeanList = new ArrayList<>();
                                // Questions are numbered from 1 in server order. So num is always
                                // index plus 1, and the index matches the
                                // getQuestionList().get(index) calls elsewhere.
                                for (int i = 0; i < resultBeans.size(); i++) {
                                    AnswerBean.QuestionBean questionBean = new AnswerBean.QuestionBean();
                                    ExerciseBean.ResultBean resultBean = resultBeans.get(i);
                                    ExerciseBean.ResultBean.DataBean dataBean = resultBean.getData();
                                    String questionId = dataBean.get_id();
                                    int type = dataBean.getType();
                                    //类型 1002 按简答题（1003）处理
                                    if (type == 1002) {
                                        type = 1003;
                                    }
                                    // Only the first qs entry is read.
                                    ExerciseBean.ResultBean.DataBean.QsBean qsBean = dataBean.getQs().get(0);

                                    // Types 1001 and 1004 keep the server's answer for grading at
                                    // submit, and short answers (1003) get an empty one. Any other
                                    // type does not set an answer.
                                    switch (type) {
                                        case 1001:
                                            questionBean.setAnswer(qsBean.getAns());
                                            break;
                                        case 1003:
                                            questionBean.setAnswer("");
                                            break;
                                        case 1004:
                                            questionBean.setAnswer(qsBean.getAns());
                                            break;
                                    }

                                    // Each question starts unanswered, with an empty response and
                                    // an empty image list. uploadImage and submitPaper read that
                                    // list.
                                    questionBean.setResponse(false);
                                    questionBean.setResponseAnswer("");
                                    questionBean.setImgList(new ArrayList<String>());
                                    questionBean.setNum(i + 1);
                                    questionBean.setQuestionId(questionId);
                                    questionBean.setType(type);

                                    questionBeanList.add(questionBean);
                                }
                                answerBean.setQuestionList(questionBeanList);
                                // Timing begins once the questions are built. startTimer ignores
                                // this call if a timer is already running.
                                startTimer();
                                break;
                            case 1:
                                Toast.makeText(activity, R.string.login_out_of_conn, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(activity);
                                break;
                            case 2:
                                Toast.makeText(activity, R.string.login_out_of_limit, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(activity);
                                break;
                        }

                        view.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 接口调用失败之后操作
                        Log.e(logTag, "fetchExercise failed", throwable);
                        Toast.makeText(activity, "练习加载失败", Toast.LENGTH_SHORT).show();
                        view.hideLoading();
                    }
                }));
    }

    /**
     * Drops one image URL from the question at this index. Once none remain, the question is
     * marked unanswered again so that the flag matches the empty list.
     */
    public void removeImage(int index, String imgUrl) {
        if (answerBean != null){
            AnswerBean.QuestionBean questionBean = answerBean.getQuestionList().get(index);
            List<String> strings = questionBean.getImgList();
            if (strings.contains(imgUrl)){
                strings.remove(imgUrl);
            }
            if (strings.isEmpty()){
                questionBean.setResponse(false);
            }
        }
    }

    public void uploadImage(File file, int index) {
        LoadingUtils.beforeRequest(activity);
        String cookie = (String) SpUtils.get(activity, IntentKeys.spName, "cookie", "");
        // uploadFiles is shared across calls, so it is cleared to send only this one file.
        uploadFiles.clear();
        uploadFiles.add(file);
        view.showLoading();

        addDisposable(model.uploadImages(uploadFiles, cookie)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<UploadBean>>() {
                    @Override
                    public void accept(Response<UploadBean> response) throws Exception {
                        UploadBean uploadBean = response.body();
                        int loginFlag = uploadBean.getLoginFlag();
                        switch (loginFlag) {
                            case 0:
                                String imgs = uploadBean.getImgs();
                                // The server returns comma-separated URLs, and literal "null"
                                // entries are skipped. For imgs "u1,null" only u1 is handled.
                                String[] split = imgs.split(",");
                                AnswerBean.QuestionBean questionBean = answerBean.getQuestionList().get(index);

                                for (int i = 0; i < split.length; i++) {
                                    String imgUrl = split[i];
                                    if (!"null".equals(imgUrl)) {
                                        //根据某一题返回的图片列表，更新该题图片列表
                                        List<String> strings = questionBean.getImgList();

                                        // 限制 添加图片
                                        if (strings.isEmpty() || strings.size() < 2)
                                        {
                                            // A question keeps at most two images. A third URL is
                                            // not stored, but it is still passed to showImage
                                            // below.
                                            questionBean.setResponse(true);
                                            strings.add(imgUrl);
                                        }
                                        questionBean.setImgList(strings);

                                        // The view receives each URL as a one-element JSON array
                                        // of ImageBean.
                                        ImageBean[] imageBeans = new ImageBean[1];
                                        ImageBean imageBean = new ImageBean();

                                        Log.e(logTag, imgUrl);

                                        imageBean.setImageUrl(imgUrl);
                                        imageBeans[0] = imageBean;
                                        String toJSONString = JSON.toJSONString(imageBeans);
                                        view.showImage(toJSONString);
                                    }
                                }
                                break;
                            case 1:
                                Toast.makeText(activity, R.string.login_out_of_conn, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(activity);
                                break;
                            case 2:
                                Toast.makeText(activity, R.string.login_out_of_limit, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(activity);
                                break;
                        }
                        view.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Apart from hiding the loading view, an upload failure does nothing.
                        view.hideLoading();
                    }
                }));
    }

    public void saveLocally(String mPaperId) {
        // Stamps the current elapsed seconds and a second-precision timestamp on the sheet. It
        // then writes the sheet as JSON under the exercise and user-id keys, named by paper id,
        // which is where loadPaper reads. Nothing is written while answerBean is null.
        long taskTime = elapsedSeconds;
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        if (answerBean != null) {
            answerBean.setLastSaveDate(date);
            answerBean.setAnswerTime(taskTime);
            String jsonString = JSON.toJSONString(answerBean);
            new ApiFileCache(activity).writeText(
                    new String[]{"exercise", userId},
                    mPaperId,
                    jsonString
            );
        }
    }

    public void loadPaper(String mPaperId, String date) {
        // Kept so that reportItem can report it.
        currentPaperId = mPaperId;

        ApiFileCache apiFileCache = new ApiFileCache(activity);
        String[] strings = new String[]{"exercise", userId};
        String cacheText = apiFileCache.readText(strings, mPaperId);

        // A missing or empty cache means a first visit, so a fresh sheet is built from the server.
        if (TextUtils.isEmpty(cacheText)) {
            answerBean = new AnswerBean();

            loadExercise(mPaperId, date);
        } else {
            answerBean = JSON.parseObject(cacheText, AnswerBean.class);
            // A cached sheet without questions is refilled from the server into the parsed bean.
            if (answerBean.getQuestionList() == null) {
                loadExercise(mPaperId, date);
            }
            // Saved time is restored only while this presenter has counted nothing. A reload on
            // the same presenter keeps its running count rather than rewinding to the saved value.
            if (elapsedSeconds == 0) {
                elapsedSeconds = answerBean.getAnswerTime();
            }
            // The cached branch starts timing at once. If loadExercise also runs, its own
            // startTimer call is ignored while this timer is alive.
            startTimer();
        }
    }

    public AnswerBean getAnswerBean() {
        return answerBean;
    }

    public void pushAnswerState() {
        // Sends the whole sheet to the view as JSON, but only when a view is attached.
        if (view != null) {
            String toJSONString = JSON.toJSONString(answerBean);
            view.showAnswerData(toJSONString);
        }
    }

    public void recordResponse(int index, String responseAnswer) {
        // Marks the question at this zero-based index as answered and stores the response text.
        // For short questions this text is the self-evaluation that submitPaper requires.
        AnswerBean.QuestionBean questionBean
                = answerBean.getQuestionList().get(index);
        questionBean.setResponse(true);
        questionBean.setResponseAnswer(responseAnswer);
    }

    public void reportItem(String itemId) {
        // Sends a page-view analytics event for one item of the current paper, passing the session
        // id without its JSESSIONID= prefix. Both results and errors are ignored.
        String cookie = (String) SpUtils.get(activity, IntentKeys.spName, "cookie", "");

        addDisposable(AnalyticsProxySource.getInstance().statisticsPage(IntentKeys.spName, "9",
                userInfo.getSchool(),
                userInfo.getGrade(),
                userInfo.getClassNo(),
                userInfo.getUser_id(),
                userInfo.getFirst_name(),
                String.valueOf(userInfo.getUser_type()),
                "学生做练习","2019年寒假练习",
                currentPaperId,"",itemId,
                "/PeiGengAPP/stuDoPaper.html",
                cookie.replace("JSESSIONID=", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    public void cancelTimer() {
        // Does nothing before any timer has started or after it has been disposed. After that,
        // startTimer can create a new timer.
        if (timerDisposable == null) {
            return;
        }

        if (!timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    /**
     * 提交答案
     */
    public void submitPaper() {
        // A detached view ends the call before any state changes.
        if (view.isDetached())
        {
            return;
        }
        view.showLoading();

        LoadingUtils.beforeRequest(activity);

        String cookie = (String) SpUtils.get(activity, IntentKeys.spName, "cookie", "");
        String paperId = answerBean.getPaperId();

        // Duration is frozen here so that the submit request and the analytics call report the
        // same value.
        paperDuration = elapsedSeconds;
        // Clears the accumulators held in fields, so a repeated submit does not append to the
        // previous attempt's strings.
        questionIds = shortQuestionIds = this.imageList = this.answerResults = "";

        List<AnswerBean.QuestionBean> questionList = answerBean.getQuestionList();
        if (questionList == null)
        {
            view.hideLoading();
            return;
        }
        if (questionList.isEmpty())
        {
            return;
        }

        // 判断是否有观看视频
        if (!answerBean.isVideoOver())
        {
            // If the video has not been watched, the student is sent to the start-task screen and
            // nothing is submitted.
            Intent startTaskIntent = new Intent(activity, StartTaskActivity.class);
            activity.startActivity(startTaskIntent);
            // 隐藏
            view.hideLoading();
            return;
        }

        //逐题拼接提交的参数
        String responseAnswers = "";
        // These local strings become request fields. The fields of the same kind collect analytics
        // data.
        String rightAnswers = "";
        String responseShortAnswers = "";
        String imgList = "";
        for (int i = 0; i < questionList.size(); i++) {
            AnswerBean.QuestionBean questionBean = questionList.get(i);

            int type = questionBean.getType();
            String rightAnswer = "";
            String responseAnswer = "";

            String responseImgList;
            switch (type) {
                // Each choice question appends its id, right answer and response, each followed by
                // a comma. Its result code is 0 when the response equals the right answer and 1
                // otherwise, so right answer B with response B appends "0,".
                case 1001:
                case 1004:
                    rightAnswer = questionBean.getAnswer();
                    responseAnswer = questionBean.getResponseAnswer();

                    questionIds += questionBean.getQuestionId() + ",";
                    rightAnswers += rightAnswer + ",";
                    responseAnswers += responseAnswer + ",";

                    this.imageList += rightAnswer + ",";
                    this.answerResults += rightAnswer.equals(responseAnswer) ? "0,": "1,";
                    break;
                case 1003:
                    // Short questions are checked in order. The first one with no self-evaluation
                    // or no images stops the whole submit, and the partly built accumulators stay
                    // until the next attempt resets them.
                    shortQuestionIds += questionBean.getQuestionId() + ",";
                    responseAnswer = questionBean.getResponseAnswer();
                    //未自评的提示
                    if (TextUtils.isEmpty(responseAnswer)) {
                        Toast.makeText(activity, "您还未自评", Toast.LENGTH_SHORT).show();
                        view.hideLoading();
                        return;
                    }
                    responseShortAnswers += responseAnswer + ",";
                    this.answerResults += responseAnswer + ",";

                    List<String> imgUrlList = questionBean.getImgList();

                    if (imgUrlList == null) {
                        Toast.makeText(activity, "简答题未作完", Toast.LENGTH_SHORT).show();
                        view.hideLoading();
                        return;
                    }

                    if (imgUrlList.isEmpty()) {
                        Toast.makeText(activity, "简答题未作完", Toast.LENGTH_SHORT).show();
                        view.hideLoading();
                        return;
                    } else {
                        // In the request string, images within one question are joined by commas
                        // and each question ends with a semicolon; the analytics string uses the
                        // opposite separators. Two questions with images a,b and c give imgList
                        // "a,b;c;" and imageList pieces "a;b," and "c,".
                        for (int i1 = 0; i1 < imgUrlList.size(); i1++) {
                            String s = imgUrlList.get(i1);
                            if (i1 + 1 == imgUrlList.size()){
                                responseImgList = imgList;
                                responseImgList += s + ";";
                                this.imageList += s + ",";
                            }else {
                                responseImgList = imgList;
                                responseImgList += s + ",";
                                this.imageList += s + ";";
                            }
                            imgList = responseImgList;
                        }
                    }
                    break;
            }
        }

        //先移除末尾逗号
        questionIds = TextUtils.isEmpty(questionIds) ? "" : questionIds.substring(0, questionIds.lastIndexOf(","));
        responseAnswers = TextUtils.isEmpty(responseAnswers) ? "" : responseAnswers.substring(0, responseAnswers.lastIndexOf(","));
        rightAnswers = TextUtils.isEmpty(rightAnswers) ? "" : rightAnswers.substring(0, rightAnswers.lastIndexOf(","));

        // 简答题
        shortQuestionIds = TextUtils.isEmpty(shortQuestionIds) ? "" : shortQuestionIds.substring(0, shortQuestionIds.lastIndexOf(","));
        imgList = TextUtils.isEmpty(imgList) ? "" : imgList.substring(0, imgList.lastIndexOf(";"));
        responseShortAnswers = TextUtils.isEmpty(responseShortAnswers) ? "" : responseShortAnswers.substring(0, responseShortAnswers.lastIndexOf(","));
        this.imageList = TextUtils.isEmpty(this.imageList) ? "" : this.imageList.substring(0, this.imageList.lastIndexOf(","));
        this.answerResults = TextUtils.isEmpty(this.answerResults) ? "" : this.answerResults.substring(0, this.answerResults.lastIndexOf(","));

        // Choice data fills the item fields and short-question data fills the short fields, in the
        // model's parameter order.
        addDisposable(model.submitPaper(paperId, paperDuration, this.questionIds, responseAnswers, rightAnswers, shortQuestionIds, imgList, responseShortAnswers, cookie)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Response<SubmitResultBean>>() {
                    @Override
                    public void accept(Response<SubmitResultBean> response) throws Exception {
                        // The submit reply is handled on the main thread before analytics runs. A
                        // result of 1 means the paper was accepted; any other result shows a
                        // failure toast.
                        SubmitResultBean submitResultBean = response.body();
                        int loginFlag = submitResultBean.getLoginFlag();
                        switch (loginFlag) {
                            case 0:
                                int result = submitResultBean.getResult();
                                if (result == 1) {
                                    submitting = false;
                                    view.onSubmitSuccess();
                                } else {
                                    Toast.makeText(activity, "练习提交失败", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 1:
                                Toast.makeText(activity, R.string.login_out_of_conn, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(activity);
                                break;
                            case 2:
                                Toast.makeText(activity, R.string.login_out_of_limit, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(activity);
                                break;
                        }
                        view.hideLoading();
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<Response<SubmitResultBean>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Response<SubmitResultBean> submitResultBeanResponse) throws Exception {
                        return AnalyticsProxySource.getInstance().statisticsClick(IntentKeys.spName, "9",
                                userInfo.getSchool(),
                                userInfo.getGrade(),
                                userInfo.getClassNo(),
                                userInfo.getUser_id(),
                                userInfo.getFirst_name(),
                                String.valueOf(userInfo.getUser_type()),
                                "学生提交练习","2019年寒假练习",
                                paperId,
                                "","","",
                                questionIds + "," + shortQuestionIds, "",
                                String.valueOf(paperDuration),
                                ExercisePresenter.this.imageList,
                                ExercisePresenter.this.answerResults,
                                "","");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String response) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error from either the submit or the analytics call ends here, and the
                        // loading view is hidden.
                        submitting = false;
                        view.hideLoading();
                    }
                }));
    }


    public void startTimer() {
        // At most one timer runs; while a subscription is live, this call does nothing.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            return;
        }
        // With zero initial delay, interval emits at once. The counter therefore goes up by one as
        // soon as timing starts, and then once every second.
        timerDisposable = Observable.interval(0,1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long t) throws Exception {
                        elapsedSeconds++;
                        // DateUtils formats the seconds, and the view only shows the resulting
                        // string.
                        view.showElapsedTime(DateUtils.formatElapsed(elapsedSeconds));
                    }
                });
    }
}
