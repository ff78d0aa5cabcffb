/*
 * Screen that lists one catalog's videos and plays the chosen one. onCreate reads the catalog id,
 * video id and source from the intent. It binds the views, builds the adapter and presenter, and
 * asks the presenter to load. The presenter answers through the VideoListView methods: it fills
 * the list, shows or hides the loading and download-count views, and hands a video to
 * initVideoView. Each initVideoView replaces the ManualPlayer, so exoPlayerManager holds the
 * current player and mVideoBean the video it plays. The playback position is saved in whole
 * seconds when the video changes and on pause.
 */
package com.misalia.pgmath.video;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseActivity;
import com.misalia.pgmath.framework.utils.DialogUtils;
import com.misalia.pgmath.framework.EventMessage;
import com.misalia.pgmath.login.LoginActivity;
import com.misalia.pgmath.offline.OffLineActivity;
import com.misalia.player.utils.VideoPlayUtils;
import com.misalia.player.video.ManualPlayer;
import com.misalia.player.widget.VideoPlayerView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoListActivity extends BaseActivity implements VideoListView {

    /**
     * Created in initializePresenter and null before that, which is why onDownEvent checks it.
     */
    private VideoListPresenter videoListPresenter;

    private VideoListAdpater videoListAdpater;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_catalog_name)
    TextView catalog_name;

    @BindView(R.id.tv_downNum)
    TextView tv_downNum;

    @BindView(R.id.exo_play_context_id)
    VideoPlayerView mVideoPlayerView;

    private String TAG = "VideoListActivity";
    private Dialog loadDialog;
    /**
     * Replaced on every initVideoView; the instance built in onCreate gives onResume, onPause and
     * onDestroy a player before any video is chosen.
     */
    private ManualPlayer exoPlayerManager;
    /**
     * The video bound to the current player; null before the first selection, so no position is
     * saved then.
     */
    private VideoListBean.NoduleBean.ListBean mVideoBean;
    private Dialog dialog;
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videolist);
        sp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        //加载
        loadDialog = DialogUtils.createLoadingDialog(this, "数据正在加载,请稍候...");
        // Registering delivers any sticky EventMessage at once, before the presenter exists, hence
        // the null check in onDownEvent.
        EventBus.getDefault().register(this);
        exoPlayerManager = new ManualPlayer(this, R.id.exo_play_context_id);

        // When the extras are missing, both ids read as -1 and whence as null; the presenter gets
        // them unchanged.
        int cataLogId = getIntent().getIntExtra("cataLogId", -1);
        int videoId = getIntent().getIntExtra("videoId", -1);
        String whence = getIntent().getStringExtra("whence");    //来源

        // Views must be bound before setupRecyclerView uses mRecyclerView, and the presenter must
        // exist before initialize is called.
        ButterKnife.bind(this);
        setupRecyclerView();
        initializePresenter();
        videoListPresenter.initialize(cataLogId, videoId, whence);

    }

    //订阅方法
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onDownEvent(EventMessage eventAction) {
        if (videoListPresenter != null) {
            videoListPresenter.eventListener(eventAction);
        }
    }

    @Override
    public void initVideoView(final VideoListBean.NoduleBean.ListBean videoBean)
    {
        // Saves the outgoing video's position in whole seconds before its player is dropped. For
        // example, 4700 ms saves 4, while anything under 1000 ms gives 0 and saves nothing.
        if (mVideoBean != null) {
            //记录视频播放位置
            long currentPosition = exoPlayerManager.getCurrentPosition();
            if (currentPosition / 1000 != 0) {
                videoListPresenter.saveVideoRecard(mVideoBean.getVideo(), currentPosition / 1000);
            }
        }
        //释放上一个播放器
        exoPlayerManager.reset(true);
        mVideoBean = null;
        exoPlayerManager = new ManualPlayer(this, R.id.exo_play_context_id);
        // A set local path is played first; otherwise the value in remarks is used as the URL.
        if (TextUtils.isEmpty(videoBean.getVideo().getLocalPath()))
        {
            exoPlayerManager.setVideoUrl(videoBean.getVideo().getRemarks());
        } else
        {
            exoPlayerManager.setVideoUrl(videoBean.getVideo().getLocalPath());
        }
        exoPlayerManager.setVideoTitle(videoBean.getVideo().getVideoname());
        mVideoPlayerView.getPreviewImage();
        mVideoBean = videoBean;

        //点击播放按钮回调
        exoPlayerManager.setOnPlayClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 'swtch' preference defaults to true. A confirm dialog appears first only
                // when it is on, the device is off Wi-Fi and there is no local file; in every
                // other case playback goes straight to toPlayer. Cancel closes the dialog and
                // calls setStartOrPause(false).
                boolean swtch = sp.getBoolean("swtch", true);
                if (swtch) {
                    if (!VideoPlayUtils.isWifi(VideoListActivity.this)) {
                        if (TextUtils.isEmpty(videoBean.getVideo().getLocalPath())) {
                            /*判断是否处于wifi网络播放*/
                            dialog = DialogUtils.createConfirmDialog(VideoListActivity.this, "当前无WIFI，继续会消耗流量", "取消", "继续"
                                    , new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v)
                                        {
                                            dialog.dismiss();
                                            exoPlayerManager.setStartOrPause(false);
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            toPlayer(videoBean);
                                        }
                                    });
                            dialog.show();
                        } else {
                            toPlayer(videoBean);
                        }
                    } else {
                        toPlayer(videoBean);
                    }
                } else {
                    toPlayer(videoBean);
                }

            }
        });
    }

    /**
     * Videos with nodule id 880101 play without login, and any other video needs a non-empty saved
     * cookie. Without one, the login screen opens and nothing plays. Each play that does start is
     * logged as a 'Palyer' analytics event.
     */
    private void toPlayer(VideoListBean.NoduleBean.ListBean videoBean) {
        String cookie = sp.getString("cookie", "");
        if (videoBean.getNoduleid() == 880101) {
            MobclickAgent.onEvent(VideoListActivity.this, "Palyer");
            exoPlayerManager.play();
        } else if (videoBean.getNoduleid() != 880101 && !TextUtils.isEmpty(cookie)) {
            MobclickAgent.onEvent(VideoListActivity.this, "Palyer");
            exoPlayerManager.play();
        } else {
            Intent intent = new Intent(VideoListActivity.this, LoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void showDownNum(String downNum) {
        tv_downNum.setVisibility(View.VISIBLE);
        tv_downNum.setText(downNum);
    }

    @Override
    public void hideDownNum() {
        tv_downNum.setVisibility(View.GONE);
    }

    @Override
    public void updatePalyerOpen(int position) {
        videoListAdpater.updatePalyerOpen(position);
    }

    @Override
    public void updatePalyerClose(int position) {
        videoListAdpater.updatePalyerClose(position);
    }

    @Override
    public void setPrePos(int pos) {
        videoListAdpater.setPrePos(pos);
    }

    @Override
    public void showLoadDialog() {
        loadDialog.show();
    }

    @Override
    public void hideLoadDialog() {
        loadDialog.dismiss();
    }

    /**
     * Opening the offline list also needs a saved cookie; without one, the login screen opens
     * instead.
     */
    @OnClick(R.id.tv_toOffLine)
    public void toOffLine(View view) {
        String cookie = getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("cookie", "");
        if (TextUtils.isEmpty(cookie)) {
            Intent intent = new Intent(VideoListActivity.this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(VideoListActivity.this, OffLineActivity.class);
            startActivity(intent);
        }

    }

    //设置视频列表
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        videoListAdpater = new VideoListAdpater(this);
        mRecyclerView.setAdapter(videoListAdpater);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);

        //设置视频列表的点击事件
        videoListAdpater.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void playItem(VideoListBean.NoduleBean.ListBean videoBean, int prePosition, int position) {
                videoListPresenter.playVideo(videoBean, prePosition, position);
            }
        });
    }

    public void initializePresenter() {
        // The presenter gets this activity both as a constructor argument and through attachView;
        // detachView in onDestroy undoes the latter.
        videoListPresenter = new VideoListPresenter(this, VideoListProxySource.getInstance());
        videoListPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown mirrors onCreate: stop receiving events, detach the presenter, then release
        // whichever player is current.
        EventBus.getDefault().unregister(this);
        videoListPresenter.detachView();
        //释放播放器
        exoPlayerManager.reset(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        exoPlayerManager.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Same whole-second save as in initVideoView, read before exoPlayerManager.onPause runs.
        if (mVideoBean != null) {
            //记录视频播放位置
            long currentPosition = exoPlayerManager.getCurrentPosition();
            if (currentPosition / 1000 != 0) {
                Log.e(TAG, currentPosition + "");
                videoListPresenter.saveVideoRecard(mVideoBean.getVideo(), currentPosition / 1000);
            }
        }
        exoPlayerManager.onPause();
    }

    @Override
    public void showCataLogName(String name) {
        catalog_name.setText(name);
    }

    @Override
    public void showVideoList(List<VideoListBean.NoduleBean.ListBean> videoList, int courseId, int cataLogId, String cataLogName) {
        // The catalog id passed here also drives the adapter's login check for row taps.
        videoListAdpater.setItem(videoList, courseId, cataLogId, cataLogName);
    }
}
