/*
 * RecyclerView adapter for a catalog's video rows. setItem replaces the list and records the
 * course and catalog data, and bind draws each row's name, duration, progress or playing label,
 * and download icons. A row tap passes a login check, then goes to OnItemClickLitener with the
 * previous and tapped positions; prePosition keeps the last one. A download tap checks login, the
 * Wi-Fi preference and the download database before starting DownloadService. The application's
 * shared id list marks the videos being downloaded. updatePalyerOpen and updatePalyerClose set a
 * row's play state and redraw.
 */
package com.misalia.pgmath.video;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseViewHolder;
import com.misalia.pgmath.framework.DBHelper;
import com.misalia.pgmath.framework.utils.DialogUtils;
import com.misalia.pgmath.framework.utils.DateUtils;
import com.misalia.pgmath.framework.download.DownloadService;
import com.misalia.pgmath.login.LoginActivity;
import com.misalia.pgmath.offline.DownVideoBean;
import com.misalia.player.utils.VideoPlayUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdpater extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Owned copy filled only by setItem, so rows exist only after mCourseId, mCataLogId and
     * mCataLogName have been set.
     */
    private List<VideoListBean.NoduleBean.ListBean> mVideoList = new ArrayList<>();
    private Context mContext;
    private Integer mCourseId;
    private Integer mCataLogId;
    private String mCataLogName;
    private Dialog dialog;
    private SharedPreferences sp;
    /**
     * Position last handed to playItem, sent as the previous position on the next tap; setPrePos
     * lets the caller overwrite it.
     */
    private int prePosition;

    public VideoListAdpater(Context context) {
        this.mContext = context;
    }

    /**
     * Must be set before any row is tapped, since the row click calls it directly.
     */
    public OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VideoListViewHolder listViewHolder = new VideoListViewHolder(parent, R.layout.list_item_videolist);
        ButterKnife.bind(listViewHolder.itemView);
        return listViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // position is captured as final for the listeners below; each bind attaches new listeners,
        // replacing those left from the holder's previous row.
        final VideoListBean.NoduleBean.ListBean videoBean = mVideoList.get(position);
        VideoListViewHolder listViewHolder = (VideoListViewHolder) holder;
        listViewHolder.bind(videoBean);

        /*点击视频条目播放视频*/
        listViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cookie = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("cookie", "");
                // mCataLogId unboxes here; it is non-null because rows only exist after setItem.
                // Catalog 880101 plays without login, and other catalogs need a saved cookie;
                // otherwise the login screen opens and prePosition stays unchanged. For example,
                // taps on rows 2 then 5 send (prev, 2) and then (2, 5).
                if (mCataLogId == 880101) {

                    mOnItemClickLitener.playItem(videoBean, prePosition, position);
                    prePosition = position;
                } else if (mCataLogId != 880101 && !TextUtils.isEmpty(cookie)) {
                    mOnItemClickLitener.playItem(videoBean, prePosition, position);
                    prePosition = position;
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);

                }
            }
        });

        /*点击下载图标下载视频*/
        listViewHolder.itemView.findViewById(R.id.iv_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sp is kept in the field so download() reads the username from the same
                // preferences.
                sp = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
                String cookie = sp.getString("cookie", "");
                if (TextUtils.isEmpty(cookie)) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    // Same Wi-Fi rule as playback: with 'swtch' on (default true) and no Wi-Fi, a
                    // confirm dialog comes before the download, and cancel just closes it.
                    boolean swtch = sp.getBoolean("swtch", true);
                    if (swtch) {
                        if (!VideoPlayUtils.isWifi(mContext)) {
                            /*判断是否处于wifi网络播放*/
                            dialog = DialogUtils.createConfirmDialog(mContext, "当前无WIFI，继续会消耗流量", "取消", "继续"
                                    , new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            download();
                                        }
                                    });
                            dialog.show();
                        } else {
                            download();
                        }
                    } else {
                        download();
                    }
                }
            }

            //下载视频
            private void download() {
                String userId = sp.getString("username", "");
                final VideoListBean.NoduleBean.ListBean.VideoBean video = videoBean.getVideo();
                // A non-null record means this user already has the video stored, so only a toast
                // is shown.
                DownVideoBean downVideoBean = DBHelper.getInstance(mContext).getDownVideoBean(video.getVideoid(), userId);
                if (downVideoBean == null)
                {
                    // Storage permission is requested on each tap; if it is denied, nothing
                    // happens.
                    RxPermissions.getInstance(mContext).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(@NonNull Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        List<Integer> videoIds = HomeWorkApplication.getInstance().getVideoIds();
                                        // The application-wide id list holds videos already
                                        // downloading, which stops the same one from starting
                                        // twice.
                                        if (videoIds.contains(video.getVideoid())) {
                                            Toast.makeText(mContext, "已在在下载列表中", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // The rebind this schedules runs after the id is added
                                            // below, so bind shows the downloading marker.
                                            notifyItemChanged(position);
                                            videoIds.add(video.getVideoid());
                                            Intent intent = new Intent(mContext, DownloadService.class);
                                            // The video carries the course and catalog data into
                                            // the service as the 'videoBean' extra.
                                            video.setCourseId(mCourseId);
                                            video.setCataLogId(mCataLogId);
                                            video.setCataLogName(mCataLogName);
                                            intent.putExtra("videoBean", video);
                                            mContext.startService(intent);
                                            MobclickAgent.onEvent(mContext, "Download");
                                        }
                                    }
                                }
                            });
                } else {
                    Toast.makeText(mContext, "您已经下载了该视频", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The downloading marker only shows a toast.
        listViewHolder.itemView.findViewById(R.id.iv_downstate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Toast.makeText(mContext,"正在下载中...",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sets play state 1, shown as the playing label, and redraws every row; a position outside the
     * list throws IndexOutOfBoundsException.
     */
    public void updatePalyerOpen(int position) {
        VideoListBean.NoduleBean.ListBean listBean = mVideoList.get(position);
        listBean.getVideo().setPlayState(1);
        notifyDataSetChanged();
    }

    /**
     * Play state 0 puts the row back to its progress text.
     */
    public void updatePalyerClose(int position) {
        VideoListBean.NoduleBean.ListBean listBean = mVideoList.get(position);
        listBean.getVideo().setPlayState(0);
        notifyDataSetChanged();
    }

    public void setPrePos(int pos) {
        prePosition = pos;
    }

    @Override
    public int getItemCount() {
        return mVideoList.size();
    }

    //listview item数据
    public void setItem(List<VideoListBean.NoduleBean.ListBean> videoList, int courseId, int cataLogId, String cataLogName) {
        // The passed list is copied, so later changes to it do not reach the adapter.
        mVideoList.clear();
        mVideoList.addAll(videoList);
        notifyDataSetChanged();
        mCourseId = courseId;
        mCataLogId = cataLogId;
        mCataLogName = cataLogName;
    }

    class VideoListViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_duration)
        TextView tv_duration;

        @BindView(R.id.tv_schedule)
        TextView tv_schedule;

        @BindView(R.id.iv_download)
        ImageView iv_download;

        @BindView(R.id.iv_downstate)
        TextView iv_downstate;

        public VideoListViewHolder(ViewGroup parent, @LayoutRes int layout) {
            super(parent, layout);

        }

        public void bind(VideoListBean.NoduleBean.ListBean videoBean) {
            final VideoListBean.NoduleBean.ListBean.VideoBean video = videoBean.getVideo();
            tv_name.setText(video.getVideoname());

            tv_duration.setText(DateUtils.formatElapsed(video.getDuration()));


            String percent = video.getPercent();

            // State 1 shows the playing label in blue. State 0 uses grey text: the finished label
            // when percent is exactly '100', otherwise the video_schedule string filled with the
            // percent and '%' as a second argument. For example, '45' fills it with 45 and %.
            if (video.getPlayState() == 1) {
                tv_schedule.setTextColor(Color.parseColor("#0099FF"));
                tv_schedule.setText("(正在播放)");
            } else if (video.getPlayState() == 0) {
                tv_schedule.setTextColor(Color.parseColor("#9C9C9C"));
                if ("100".equals(percent)) {
                    tv_schedule.setText("（ 已学完 ）");
                } else {
                    tv_schedule.setText(String.format(mContext.getResources().getString(R.string.video_schedule), video.getPercent(), "%"));
                }
            }
            // A state of 0 disables downloading; other states restore the download drawable and
            // enabled state, so a recycled holder does not keep them.
            if (video.getState() == 0) {
                iv_download.setBackgroundResource(R.drawable.down01);
                iv_download.setEnabled(false);
            } else {
                iv_download.setBackgroundResource(R.drawable.icon_download);
                iv_download.setEnabled(true);
            }
            // Rows whose id is in the application's downloading list swap the download icon for
            // the downstate view. Both visibilities are set on either path, so a recycled holder
            // shows the right one.
            boolean isexist = false;
            for (Integer downingVideoId : HomeWorkApplication.getInstance().getVideoIds())
            {
                if (downingVideoId == video.getVideoid())
                {
                    iv_download.setVisibility(View.INVISIBLE);
                    iv_downstate.setVisibility(View.VISIBLE);
                    isexist = true;
                    break;
                }
            }
            if (!isexist)
            {
                iv_download.setVisibility(View.VISIBLE);
                iv_downstate.setVisibility(View.INVISIBLE);
            }

        }
    }
}
