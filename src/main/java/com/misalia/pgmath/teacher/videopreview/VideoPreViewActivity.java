/*
 * Shows one task video for a teacher to preview. The activity builds its presenter and asks it to
 * load the task for the paper and date passed in the launching intent. It then acts as the view
 * that the presenter drives back through playVideo, setTitle, setDesc and the loading callbacks.
 * Playback is owned by a controller that exists only after the presenter has called playVideo, so
 * the lifecycle hooks check it for null. On pause the screen reports the playback position and
 * pauses the video, and the download button hands off to the presenter, which chooses between
 * starting and resuming a download.
 */
package com.misalia.pgmath.teacher.videopreview;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseActivity;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.DateUtils;
import com.misalia.pgmath.framework.utils.DialogUtils;
import com.misalia.pgmath.framework.utils.NetworkUtils;
import com.misalia.pgmath.framework.utils.SpUtils;
import com.misalia.pgmath.student.starttask.StartTaskRepository;
import com.misalia.pgmath.student.starttask.StartTaskView;
import com.misalia.player.utils.OrientationUtils;
import com.misalia.player.controller.VideoPlayerController;
import com.misalia.player.widget.VideoPlayerView;
import com.umeng.analytics.MobclickAgent;

public class VideoPreViewActivity extends BaseActivity implements StartTaskView {
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.tv_titleName)
    TextView tv_titleName;
    @BindView(R.id.tv_video_desc)
    TextView tv_desc;
    @BindView(R.id.video_player_view)
    VideoPlayerView mVideoPlayerView;
    /**
     * Created in playVideo; stays null if loading fails or the task has no video, which is why
     * onPause and onDestroy test it first.
     */
    private VideoPlayerController playerController;
    private String paperId;
    private VideoPreViewPresenter presenter;
    private String paperName;
    private Dialog wifiDialog;
    private String date;
    private Dialog loadingDialog;
    /**
     * Label for online or offline playback, set in playVideo and sent with each study-time report;
     * empty until a video has been chosen.
     */
    private String playMode = "";
    /**
     * Kept in a field because the controller's play-click listener replays this same URL later.
     */
    private String playUrl;

    @Override
    protected LinearLayout getToolbar() {
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_task_video);
        ButterKnife.bind(this);
        date = getIntent().getStringExtra("date");
        paperId = getIntent().getStringExtra("paperId");
        paperName = getIntent().getStringExtra("paperName");
        // Without a paper name, the title falls back to the formatted date followed by the
        // practice suffix.
        initToolbar((paperName == null) ? DateUtils.formatDate(date) + "练习" : paperName, R.drawable.ic_back_arrow);
        // The loading dialog must exist before loadStartTask runs, since the presenter calls
        // showLoading right away.
        loadingDialog = DialogUtils.createLoadingDialog(this, "数据正在加载，请稍候...");
        initPresenter();
        presenter.loadStartTask(paperId, null, date);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        if (playerController != null) {
            playerController.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // in landscape, back first returns to portrait
            if (OrientationUtils.getOrientation(this) == 2) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mVideoPlayerView.switchOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // Returns without calling super, so the activity is not finished here; only the
                // orientation changes.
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
        if (playerController != null) {
            // Integer division by 1000, so a position below 1000 (for example 850 / 1000 = 0)
            // sends no report.
            long progress = playerController.getCurrentPosition() / 1000;
            if (progress != 0){
                presenter.reportStudyTime(progress, playMode);
            }
            playerController.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void playVideo(String playLocation, String offlinePath, String title) {
        playUrl = "";
        playerController = new VideoPlayerController(this, R.id.video_player_view);
        // A non-empty offline path, which the presenter passes only for a completed download, is
        // used in place of the streaming location.
        if (TextUtils.isEmpty(offlinePath)) {
            playUrl = playLocation;
            playMode = "在线播放";
        } else {
            playUrl = offlinePath;
            playMode = "离线播放";
        }
        playerController.setVideoUrl(playUrl);
        playerController.setVideoTitle(title);
        playerController.setOnPlayClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playWithWifiCheck(playUrl);
            }
        });
        playWithWifiCheck(playUrl);
    }

    private void playWithWifiCheck(final String url) {
        boolean switchPage = (boolean) SpUtils.get(VideoPreViewActivity.this, IntentKeys.spName, IntentKeys.switchPage, true);
        // The prompt appears only when the stored setting (default true) is on, the device is not
        // on Wi-Fi, and the URL starts with http, so local offline files never prompt.
        if (switchPage && !NetworkUtils.isWifi(VideoPreViewActivity.this) && url.startsWith("http")) {
            wifiDialog = DialogUtils.createConfirmDialog(VideoPreViewActivity.this, "当前无WIFI，继续会消耗流量", "取消", "继续", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    wifiDialog.dismiss();
                    // Cancel disables play on the controller instead of starting playback.
                    playerController.setPlayEnabled(false);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    wifiDialog.dismiss();
                    startPlayer();
                }
            });
            wifiDialog.show();
        } else {
            startPlayer();
        }
    }

    @Override
    public void setDesc(String desc) {
        tv_desc.setText(desc);
    }

    @Override
    public void setTitle(String title) {
        tv_titleName.setText(title);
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
    public void setStatus(int status) {

    }

    @Override
    public void setDuration(long videoDuration) {
    }

    @Override
    public void showNoVideo(boolean status) {
    }

    public void onPlayPosition(long length) {

    }

    public void onFullscreenChanged(boolean isFullscreen) {
    }

    @OnClick(R.id.btn_task_download)
    public void taskDown(View v) {
        MobclickAgent.onEvent(this, "Download");
        presenter.toggleDownload();
    }

    /**
     * This only creates the presenter and attaches this activity as its view.
     */
    public void initPresenter() {
        presenter = new VideoPreViewPresenter(this, StartTaskRepository.getInstance());
        presenter.attachView(this);
    }

    public void startPlayer() {
        MobclickAgent.onEvent(this, "Palyer");
        // Relies on playerController being set; its only caller, playWithWifiCheck, runs after
        // playVideo has created it.
        playerController.play();
    }
}
