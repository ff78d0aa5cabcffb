/*
 * Screen that shows a task's video and lets the student start the task's exercise or download the
 * video. onCreate reads date and paperId from the intent, builds the presenter and asks it to load
 * the task. The presenter then calls back through the StartTaskView methods to set the title,
 * description, duration and status, and to call either playVideo or showNoVideo. Playback always
 * starts through checkWifiAndPlay, which can ask before streaming off Wi-Fi. Whether the video
 * counts as watched is kept in an AnswerBean JSON, cached under "exercise" and the user id and
 * keyed by paperId. startExercise reads that flag before opening ExerciseActivity.
 */
package com.misalia.pgmath.student.starttask;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseActivity;
import com.misalia.pgmath.beans.AnswerBean;
import com.misalia.pgmath.beans.LoginBean;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.ApiFileCache;
import com.misalia.pgmath.framework.utils.DateUtils;
import com.misalia.pgmath.framework.utils.DialogUtils;
import com.misalia.pgmath.framework.utils.NetworkUtils;
import com.misalia.pgmath.framework.utils.SpUtils;
import com.misalia.pgmath.student.exercise.ExerciseActivity;
import com.misalia.pgmath.student.workdetail.questiondetail.QuestionDetailActivity;
import com.misalia.player.controller.VideoPlayerController;
import com.misalia.player.listener.VideoPlayerListener;
import com.misalia.player.utils.OrientationUtils;
import com.misalia.player.widget.VideoPlayerView;
import com.umeng.analytics.MobclickAgent;

/**
 * Describe:学习任务
 */
public class StartTaskActivity extends BaseActivity implements StartTaskView {
    /**
     * Set in onCreate to the most recently created screen; startExercise uses it as the context of
     * its confirm dialog.
     */
    public static StartTaskActivity instance;
    @BindView(R.id.toolbar) LinearLayout toolbar;

    @BindView(R.id.tv_title_name) TextView tv_titleName;

    @BindView(R.id.tv_desc) TextView tv_desc;

    @BindView(R.id.mVideoPlayerView) VideoPlayerView mVideoPlayerView;

    @BindView(R.id.iv_default) ImageView iv_default;

    @BindView(R.id.fl_task_down) FrameLayout fl_task_down;

    /**
     * The loading dialog must exist before loadTaskVideo runs, because the presenter calls
     * showLoading and hideLoading on it.
     */
    private Dialog loadingDialog, exitDialog, wifiDialog;

    /**
     * Both come from the launching intent's "date" and "paperId" extras; paperId also keys the
     * answer cache and is passed on to both follow-up screens.
     */
    private String date, paperId;
    /**
     * Source chosen in playVideo, either the offline path or the online URL; it is null until
     * playVideo runs.
     */
    private String videoUrl;
    /**
     * Label passed to reportWatchTime; it stays empty until playVideo picks online or offline
     * playback.
     */
    private String playMode = "";

    /**
     * Set by the presenter and compared in startExercise with the playback position divided by
     * 1000.
     */
    private long videoDuration;

    private StartTaskPresenter presenter;

    /**
     * Task status from the server: startExercise handles 0 (exercise) and 1 (question detail), and
     * any other value makes the click do nothing.
     */
    private int status;

    private LoginBean.UserInfoBean userInfo;

    /**
     * Created only in playVideo, so it stays null on the no-video path; the lifecycle methods
     * check it before use.
     */
    private VideoPlayerController videoPlayer;

    /**
     * Set from showNoVideo; when true, startExercise marks the video as watched without asking.
     */
    private boolean videoFinished = false;

    @Override
    protected LinearLayout getToolbar() {
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427378);
        // Binding must follow setContentView so that the bound views already exist in the layout.
        ButterKnife.bind(this);
        instance = this;
        date = getIntent().getStringExtra("date");
        paperId = getIntent().getStringExtra("paperId");
        // Assumes a logged-in user, because the login bean's user info is used without a null
        // check.
        userInfo = HomeWorkApplication.getInstance().getLoginBean().getUserInfo();
        String classNo = userInfo.getClassNo();
        initToolbar(DateUtils.formatDate(date) + "练习", 2131230841);
        // This builds and attaches the presenter; it must run before
        // loadTaskVideo below or presenter is still null.
        initPresenter();

        // Created before loadTaskVideo, which calls view.showLoading synchronously before
        // subscribing.
        loadingDialog = DialogUtils.createLoadingDialog(this, "数据正在加载，请稍候...");
        presenter.loadTaskVideo(paperId, classNo, date);
    }

    /**
     * When the switchPage preference (default true) is false, playback starts at once with no
     * network check. Otherwise the dialog appears only off Wi-Fi and only for URLs starting with
     * "http", so an offline file path never prompts. Cancel disables playback on the controller;
     * continue calls startPlay.
     */
    private void checkWifiAndPlay(String videoUrl){
        if (!(boolean) SpUtils.get(this, IntentKeys.spName, IntentKeys.switchPage, true)){
            startPlay();
            return;
        }
        if (!NetworkUtils.isWifi(this)&& videoUrl .startsWith("http") ){
            wifiDialog = DialogUtils.createConfirmDialog(this, "当前无WIFI，继续会消耗流量", "取消", "继续",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            wifiDialog.dismiss();
                            videoPlayer.setPlayEnabled(false);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            wifiDialog.dismiss();
                            startPlay();
                        }
                    });
            wifiDialog.show();
        }else {
            startPlay();
        }
    }

    /**
     * Logs an analytics event before each play request, including plays after resume.
     */
    public void startPlay() {
        MobclickAgent.onEvent(this,"Palyer");
        videoPlayer.play();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player only if playVideo created one.
        presenter.detachView();
        if (videoPlayer != null) videoPlayer.release();
    }

    /**
     * Back in landscape (the existing comment maps orientation 2 to landscape) returns to portrait
     * and returns false instead of leaving the screen; in portrait it goes to onBackPressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 2: 当前为横屏
            if (OrientationUtils.getOrientation(this) == 2) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mVideoPlayerView.switchOrientation(1);// 设置为竖屏
                return false;
            } else {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (videoPlayer != null) {
            // The position is divided by 1000 with integer division, so 95400 becomes 95; anything
            // under 1000 gives 0, and then no watch time is reported.
            long duration = videoPlayer.getCurrentPosition() / 1000;
            if (duration != 0) {
                presenter.reportWatchTime(duration, playMode);
            }
            videoPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (videoPlayer != null)
        {
            // Every resume with a player runs the Wi-Fi check again, so returning to the screen
            // resumes playback and may prompt again.
            checkWifiAndPlay(videoUrl);
        }
    }

    @OnClick(R.id.tv_start_exercise)
    public void startExercise(View view) {
        switch (status) {
            case 0:
                String userId = userInfo.getUser_id();
                // An empty result means no saved state, so a fresh AnswerBean is used.
                String json = new ApiFileCache(this).readText(new String[]{"exercise", userId}, paperId);
                AnswerBean answer;
                if (TextUtils.isEmpty(json)) {
                    answer = new AnswerBean();
                } else {
                    answer = JSON.parseObject(json, AnswerBean.class);
                }
                // Tasks with no video count as watched, so the flag is saved and the exercise
                // opens directly.
                if (videoFinished) {
                    answer.setVideoOver(true);
                }
                // Once the video is marked over, the bean is written back so that the flag
                // persists, and the exercise opens.
                if (answer.isVideoOver()) {
                    String json1 = JSON.toJSONString(answer);
                    // 将序列化的字符串缓存到磁盘
                    new ApiFileCache(this).writeText(new String[]{"exercise", userId}, paperId, json1);
                } else {
                    // If the video is not yet over and there is no player, the click does nothing.
                    if (videoPlayer == null) return;
                    long pos = videoPlayer.getCurrentPosition() / 1000;
                    // Skipping is allowed without asking only in the last 10 units: duration 300
                    // at position 295 gives 5, so the video is marked over and saved; at position
                    // 200 the gap is 100, so the dialog appears. Its "一会儿看" button opens the
                    // exercise without marking the video over.
                    if (videoDuration - pos > 10) {
                        exitDialog = DialogUtils.createConfirmDialog(instance, "先看完视频呗~", "好的", "一会儿看",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        exitDialog.dismiss();
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        exitDialog.dismiss();
                                        gotoExercise();
                                    }
                                });
                        exitDialog.show();
                        return;
                    } else {
                        answer.setVideoOver(true);
                        String json1 = JSON.toJSONString(answer);
                        // 将序列化的字符串缓存到磁盘
                        new ApiFileCache(this).writeText(new String[]{"exercise", userId}, paperId, json1);
                    }
                }

                gotoExercise();
                break;
            // Status 1 opens the question detail screen with the paper, class, date, student id
            // and num 0, and leaves the cache untouched.
            case 1:
                Intent intent = new Intent(this, QuestionDetailActivity.class);
                intent.putExtra("paperId", paperId);
                intent.putExtra("classNo", userInfo.getClassNo());
                intent.putExtra("date", date);
                intent.putExtra("num", 0);
                intent.putExtra("studentId", userInfo.getUser_id());
                startActivity(intent);
                break;
        }
    }

    @OnClick(R.id.fl_task_down)
    public void taskDown(View view) {
        // The presenter decides whether to start a new download, resume a partial one or only
        // report that the file exists.
        MobclickAgent.onEvent(this,"Download");
        presenter.startDownload();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void setTitle(String title) {
        tv_titleName.setText(title);
    }

    @Override
    public void setDesc(String desc) {
        tv_desc.setText(desc);
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void setDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    /**
     * Called by the presenter after a successful load, and each call builds a new controller. A
     * non-empty offline path wins over the online URL, and playMode records which one was used.
     * The play button and the final call both go through checkWifiAndPlay.
     */
    @Override
    public void playVideo(String videoUrl, String offlineUrl, String name) {
        this.videoUrl = "";
      videoPlayer = new VideoPlayerController(this, R.id.mVideoPlayerView);
        // 优先播放离线视频
        if (TextUtils.isEmpty(offlineUrl)) {
            this.videoUrl = videoUrl;
            playMode = "在线播放";
        } else {
            this.videoUrl = offlineUrl;
            playMode = "离线播放";
        }
        videoPlayer.setVideoUrl(this.videoUrl);
        videoPlayer.setVideoTitle(name);

        videoPlayer.setOnPlayClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkWifiAndPlay(StartTaskActivity.this.videoUrl);
            }
        });

        videoPlayer.setPlayerListener(new VideoPlayerListener() {
            @Override
            public void onPrepared() {

            }

            @Override
            public void onStarted() {

            }

            // Reads, changes and writes the cached answer just as startExercise does, so other
            // saved fields are kept and only videoOver is set.
            @Override
            public void onCompleted() {
                String userId = userInfo.getUser_id();
                String json = new ApiFileCache(StartTaskActivity.this).readText(new String[]{"exercise", userId}, paperId);
                AnswerBean answer;
                if (TextUtils.isEmpty(json)) {
                    answer = new AnswerBean();
                } else {
                    answer = JSON.parseObject(json, AnswerBean.class);
                }
                answer.setVideoOver(true);
                String json1 = JSON.toJSONString(answer);
                // 将序列化的字符串缓存到磁盘
                new ApiFileCache(StartTaskActivity.this).writeText(new String[]{"exercise", userId}, paperId, json1);
            }

            @Override
            public void onLoadingChanged(boolean loading) {

            }

            @Override
            public void onError(ExoPlaybackException error) {

            }
        });

        checkWifiAndPlay(this.videoUrl);
    }

    /**
     * Hides both the player and the download button and shows the placeholder image; the presenter
     * passes true, so videoFinished becomes true.
     */
    @Override
    public void showNoVideo(boolean status) {

        videoFinished = status;

        fl_task_down.setVisibility(View.INVISIBLE);
        mVideoPlayerView.setVisibility(View.GONE);
        iv_default.setVisibility(View.VISIBLE);
        iv_default.setBackgroundResource(2131230963);
    }

    public void initPresenter() {
        // The repository singleton supplies the network call, and attachView gives the presenter
        // this screen as its view.
        presenter = new StartTaskPresenter(this, StartTaskRepository.getInstance());
        presenter.attachView(this);
    }

    /**
     * ExerciseActivity gets only paperId and date; the watched flag reaches it only through the
     * cache.
     */
    public void gotoExercise() {
        Intent intent = new Intent(StartTaskActivity.this, ExerciseActivity.class);
        intent.putExtra("paperId", paperId);
        intent.putExtra("date", date);
        startActivity(intent);
    }
}
