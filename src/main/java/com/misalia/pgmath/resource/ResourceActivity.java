package com.misalia.pgmath.resource;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseActivity;
import com.misalia.pgmath.beans.ResourceBean;
import com.misalia.pgmath.framework.EventMessage;
import com.misalia.pgmath.framework.EventType;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.download.Download;
import com.misalia.pgmath.framework.utils.DialogUtils;
import com.misalia.pgmath.framework.utils.NetworkUtils;
import com.misalia.pgmath.framework.utils.SpUtils;
import com.misalia.player.controller.VideoPlayerController;
import com.misalia.player.utils.OrientationUtils;
import com.misalia.player.widget.VideoPlayerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lesson videos of one nodule: plays the chosen video (a downloaded copy first) above the list of
 * the nodule's videos. Started with the "noduleId" extra and, to resume a record, "videoId".
 */
public class ResourceActivity extends BaseActivity implements ResourceView {

    private LinearLayout toolbar;
    private TextView tv_catalog_name;
    private VideoPlayerView mVideoPlayerView;

    private ResourceVideoPresenter presenter;
    private VideoListAdapter adapter;
    private VideoPlayerController videoPlayer;
    private Dialog wifiDialog;

    /**
     * The video now in the player; its position is recorded when another video is chosen and when
     * the screen is left.
     */
    private ResourceBean.NoduleBean.ListBean.VideoBean currentVideo;
    private String videoUrl;

    @Override
    protected LinearLayout getToolbar() {
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resource_screen);
        toolbar = (LinearLayout) findViewById(R.id.toolbar);
        tv_catalog_name = (TextView) findViewById(R.id.tv_catalog_name);
        mVideoPlayerView = (VideoPlayerView) findViewById(R.id.mVideoPlayerView);
        initToolbar("精品课程", 2131230841);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VideoListAdapter();
        recyclerView.setAdapter(adapter);

        int noduleId = getIntent().getIntExtra("noduleId", -1);
        // The record's video id selects the video whose remarks equal it; -1 selects the first.
        int videoId = getIntent().getIntExtra("videoId", -1);

        EventBus.getDefault().register(this);
        presenter = new ResourceVideoPresenter(this, ResourceDataSourceImpl.getInstance());
        presenter.attachView(this);
        presenter.loadChapter(noduleId, videoId);
    }

    /**
     * A finished download of one of this nodule's videos updates its row.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onDownEvent(EventMessage message) {
        if (message.getType() == EventType.DOWNCOMPLETE && currentVideo != null) {
            presenter.onDownloadUpdated((Download) message.getPayload());
        }
    }

    @Override
    public void updateList(List<ResourceBean.NoduleBean.ListBean> videos) {
        adapter.setItems(videos);
    }

    @Override
    public void play(ResourceBean.NoduleBean.ListBean.VideoBean video) {
        saveRecord();
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        currentVideo = video;
        videoPlayer = new VideoPlayerController(this, R.id.mVideoPlayerView);
        // A downloaded copy is played in place of the remote address held in remarks.
        if (TextUtils.isEmpty(video.getLocalPath())) {
            videoUrl = video.getRemarks();
        } else {
            videoUrl = video.getLocalPath();
        }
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
        if (!(boolean) SpUtils.get(this, IntentKeys.emptyValue, IntentKeys.switchPage, true)) {
            startPlay();
            return;
        }
        if (!NetworkUtils.isWifi(this) && videoUrl.startsWith("http")) {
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
        } else {
            startPlay();
        }
    }

    private void startPlay() {
        MobclickAgent.onEvent(this, "Palyer");
        videoPlayer.play();
    }

    /**
     * Records the watched position of the current video in whole seconds; under one second
     * nothing is sent.
     */
    private void saveRecord() {
        if (videoPlayer != null && currentVideo != null) {
            long seconds = videoPlayer.getCurrentPosition() / 1000;
            if (seconds != 0) {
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
        saveRecord();
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    /**
     * The nodule's videos; the selected one is highlighted and a tap plays another.
     */
    private class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoHolder> {
        private List<ResourceBean.NoduleBean.ListBean> items = new ArrayList<>();

        void setItems(List<ResourceBean.NoduleBean.ListBean> beans) {
            items = new ArrayList<>(beans);
            notifyDataSetChanged();
        }

        @Override
        public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.resource_item, parent, false));
        }

        @Override
        public void onBindViewHolder(VideoHolder holder, final int position) {
            final ResourceBean.NoduleBean.ListBean.VideoBean video = items.get(position).getVideo();
            holder.tv_name.setText(video.getVideoname());
            holder.tv_name.setTextColor(video.isSelected() ? Color.parseColor("#0099FF") : Color.BLACK);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!video.isSelected()) {
                        presenter.selectVideo(video, position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class VideoHolder extends RecyclerView.ViewHolder {
            TextView tv_name;

            VideoHolder(View itemView) {
                super(itemView);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            }
        }
    }
}
