/*
 * Screen that plays one video at a time above the list of a nodule's videos and starts or resumes
 * their downloads. onCreate reads the nodule and video ids, registers for bus events and asks the
 * presenter to load. Results come back through the view methods, and a row tap goes through
 * playItem to presenter.selectVideo. play saves the previous video's position and swaps in a new
 * player controller. Actual playback waits for the player's click, which passes a Wi-Fi check
 * first. Download completions arrive over the event bus and reach the list through the presenter.
 */
package com.misalia.pgmath.resource;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseActivity;
import com.misalia.pgmath.beans.ResourceBean;
import com.misalia.pgmath.framework.Constant;
import com.misalia.pgmath.framework.DownloadDbHelper;
import com.misalia.pgmath.framework.EventMessage;
import com.misalia.pgmath.framework.EventType;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.download.Download;
import com.misalia.pgmath.framework.download.DownloadService;
import com.misalia.pgmath.framework.download.HttpDownManager;
import com.misalia.pgmath.framework.utils.DialogUtils;
import com.misalia.pgmath.framework.utils.NetworkUtils;
import com.misalia.pgmath.framework.utils.SpUtils;
import com.misalia.player.controller.VideoPlayerController;
import com.misalia.player.utils.OrientationUtils;
import com.misalia.player.widget.VideoPlayerView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lesson videos of one nodule: plays the chosen video (a downloaded copy first) above the list of
 * the nodule's videos, each with its download state, which starts or resumes its download.
 * Started with the "noduleId" extra and, to resume a record, "videoId".
 */
public class ResourceActivity extends BaseActivity implements ResourceView, OnItemClickLitener,
        ResourceAdapter.DownloadListener {

    /**
     * The bound fields are package-private because ResourceActivity_ViewBinding writes them
     * directly. They are null until ButterKnife.bind runs.
     */
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.tv_catalog_name)
    TextView tv_catalog_name;
    @BindView(R.id.mVideoPlayerView)
    VideoPlayerView mVideoPlayerView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private ResourceVideoPresenter presenter;
    private ResourceAdapter adapter;
    /**
     * Null until the first video is played. play releases the old controller and creates a new one
     * each time.
     */
    private VideoPlayerController videoPlayer;
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private Dialog wifiDialog;

    /**
     * The video now in the player; its position is recorded when another video is chosen and when
     * the screen is left.
     */
    private ResourceBean.NoduleBean.ListBean.VideoBean currentVideo;
    /**
     * The address last handed to the player: either a local path or the remarks value.
     * checkWifiAndPlay tests it for an http prefix.
     */
    private String videoUrl;

    @Override
    protected LinearLayout getToolbar() {
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resource_screen);
        ButterKnife.bind(this);
        initToolbar("精品课程", 2131230841);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ResourceAdapter(this, this);
        mRecyclerView.setAdapter(adapter);

        // Both ids default to -1 when the caller did not send them.
        int noduleId = getIntent().getIntExtra("noduleId", -1);
        // The record's video id selects the video whose remarks equal it; -1 selects the first.
        int videoId = getIntent().getIntExtra("videoId", -1);

        // Pairs with unregister in onDestroy, and events arrive in onDownEvent.
        EventBus.getDefault().register(this);
        presenter = new ResourceVideoPresenter(this, ResourceDataSourceImpl.getInstance());
        presenter.attachView(this);
        presenter.loadChapter(noduleId, videoId);
    }

    /**
     * A finished download of one of this nodule's videos updates its row. Only DownloadService's
     * complete event is handed on, as onDownloadUpdated marks the video downloaded whatever the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onDownEvent(EventMessage message) {
        // The currentVideo check skips events that arrive before any video was chosen. With
        // POSTING the handler runs on the thread that posted the event, so the presenter may be
        // called off the main thread.
        if (message.getType() == EventType.DOWNCOMPLETE && currentVideo != null) {
            // The payload must be a Download, because it is cast directly.
            presenter.onDownloadUpdated((Download) message.getPayload());
        }
    }

    @Override
    public void playItem(ResourceBean.NoduleBean.ListBean resourceBean, int position) {
        // Tapping the row that is already selected does nothing, so the playing video is not
        // restarted.
        if (!resourceBean.getVideo().isSelected()) {
            presenter.selectVideo(resourceBean.getVideo(), position);
        }
    }

    /**
     * As the task video's download: a transfer already running is not started twice and a
     * finished one is not fetched again; a stored unfinished one resumes, else a course download
     * (type 1, filed under the nodule) starts.
     */
    @Override
    public void onDownload(ResourceBean.NoduleBean.ListBean.VideoBean video, int position) {
        // The video id, as a string, is the key both for the download manager and for the stored
        // record.
        String videoId = String.valueOf(video.getVideoid());
        // A disposable held for this id means a transfer is still in progress.
        if (HttpDownManager.getInstance().getDisposable(videoId) != null) {
            Toast.makeText(this, "已在下载队列...", Toast.LENGTH_SHORT).show();
            return;
        }
        String userId = HomeWorkApplication.getLoginBean().getUser_id();
        // The lookup is by user, video id and type 1, so each user keeps a separate record for the
        // same video.
        Download download = DownloadDbHelper.getInstance(this).findDownload(userId, videoId, 1);
        if (download == null) {
            // A new record takes its name and catalog fields from the video bean and remarks as
            // its source address, with the four trailing numbers at 0.
            download = new Download(videoId, 1, userId, video.getVideoname(), video.getCataLogId(),
                    video.getUnitid(), video.getCataLogName(), null, video.getRemarks(), null, 0, 0, 0, 0);
        } else if (download.getState() == Constant.DOWNCOMPLETE) {
            Toast.makeText(this, "离线视频已存在", Toast.LENGTH_SHORT).show();
            return;
        }
        // The service receives either the stored unfinished record as it stands or the new one.
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("download", download);
        startService(intent);
        // The row is marked downloading at once, before the service reports anything, so its label
        // changes on this tap.
        video.setDownState(Constant.DOWNING);
        adapter.notifyItemChanged(position);
        Toast.makeText(this, "开始下载...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateList(List<ResourceBean.NoduleBean.ListBean> videos) {
        adapter.setItems(videos);
    }

    @Override
    public void play(ResourceBean.NoduleBean.ListBean.VideoBean video) {
        // This must come before currentVideo is replaced, so the position is saved for the video
        // that was playing.
        saveRecord();
        if (videoPlayer != null) {
            // The previous controller is released before a new one is bound to the same player
            // view.
            videoPlayer.release();
        }
        currentVideo = video;
        // A new controller is made for every video. Nothing plays until the user taps the player,
        // because the click listener below is the only path to startPlay.
        videoPlayer = new VideoPlayerController(this, R.id.mVideoPlayerView);
        // A finished download (state 1) plays from its local path in place of the remote address
        // held in remarks.
        videoUrl = video.getDownState() == Constant.DOWNCOMPLETE ? video.getLocalPath() : video.getRemarks();
        videoPlayer.setVideoUrl(videoUrl);
        videoPlayer.setVideoTitle(video.getVideoname());
        videoPlayer.setOnPlayClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkWifiAndPlay();
            }
        });
    }

    @Override
    public void setCatalogName(String name) {
        tv_catalog_name.setText(name);
    }

    @Override
    public void initVideoView(ResourceBean.NoduleBean.ListBean.VideoBean video) {
        // The first video also goes through play, where saveRecord does nothing because no
        // controller exists yet.
        play(video);
    }

    @Override
    public void showCataLogName(String name) {
        setCatalogName(name);
    }

    @Override
    public void showResourceList(List<ResourceBean.NoduleBean.ListBean> videos) {
        updateList(videos);
    }

    /**
     * Same rule as the task video: with the switch on (the default), a remote video off Wi-Fi asks
     * first.
     */
    private void checkWifiAndPlay() {
        // The stored value is cast to boolean. With the switch off, the Wi-Fi check is skipped
        // entirely.
        if (!(boolean) SpUtils.get(this, IntentKeys.spName, IntentKeys.switchPage, true)) {
            startPlay();
            return;
        }
        // Only an address starting with http triggers the dialog, and only when not on Wi-Fi. A
        // downloaded video's local path, for example, plays at once on mobile data.
        if (!NetworkUtils.isWifi(this) && videoUrl.startsWith("http")) {
            wifiDialog = DialogUtils.createConfirmDialog(this, "当前无WIFI，继续会消耗流量", "取消", "继续",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            wifiDialog.dismiss();
                            // Cancel dismisses the dialog and passes false to the controller's
                            // setPlayEnabled instead of starting playback.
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
        } else {
            startPlay();
        }
    }

    private void startPlay() {
        // Every actual start is counted as an analytics event under this id string as written.
        MobclickAgent.onEvent(this, "Palyer");
        videoPlayer.play();
    }

    /**
     * Records the watched position of the current video in whole seconds; under one second
     * nothing is sent.
     */
    private void saveRecord() {
        if (videoPlayer != null && currentVideo != null) {
            // Integer division truncates: 1999 ms gives 1 second and 999 ms gives 0, which the
            // next check skips.
            long seconds = videoPlayer.getCurrentPosition() / 1000;
            if (seconds != 0) {
                // The video id is sent as a string next to the bean and the seconds.
                presenter.saveVideoRecord(currentVideo, seconds, String.valueOf(currentVideo.getVideoid()));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, back only returns the player to portrait.
        if (keyCode == KeyEvent.KEYCODE_BACK && OrientationUtils.getOrientation(this) == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mVideoPlayerView.switchOrientation(1);
            // super is skipped, so the back key is not tracked and its release does not reach
            // onBackPressed; the screen stays open.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Saving here covers leaving the screen, while play saves when another video is chosen.
        saveRecord();
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering before the presenter is detached keeps onDownEvent from handing events to
        // a detached presenter.
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        if (videoPlayer != null) {
            // Frees the last controller; the field itself is left as it is.
            videoPlayer.release();
        }
    }
}
