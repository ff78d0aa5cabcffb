/*
 * Loads one unit's video list through VideoListProxy, marks entries that are already downloaded,
 * picks the video to start and pushes it all to VideoListView; it also saves playback positions
 * and keeps a count of running downloads from event messages. initialize must reach its network
 * branch first: it sets sp, which saveVideoRecard reads, and fills videoList, courseId, cataLogId
 * and cataLogName, which eventListener reuses when it redraws the list. Results are handled on the
 * main thread, and a login flag of 1 or 2 clears the stored cookie and opens LoginActivity. All
 * four subscriptions are handed to addDisposable.
 */
package com.misalia.pgmath.video;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.framework.DBHelper;
import com.misalia.pgmath.framework.EventMessage;
import com.misalia.pgmath.framework.EventType;
import com.misalia.pgmath.framework.utils.NetworkUtils;
import com.misalia.pgmath.framework.download.Download;
import com.misalia.pgmath.login.LoginActivity;
import com.misalia.pgmath.offline.DownVideoBean;
import com.misalia.pgmath.video.VideoListBean.NoduleBean;
import com.misalia.pgmath.video.VideoListBean.NoduleBean.ListBean;
import com.misalia.pgmath.beans.RecordBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 功能: 视频列表界面
 */

public class VideoListPresenter extends BasePresenter<VideoListView> {

    /**
     * The "userinfo" preferences, assigned only in initialize when the network is available;
     * saveVideoRecard reads it, so that branch must have run before a record is saved.
     */
    private SharedPreferences sp;

    //视频列表
    private List<VideoListBean.NoduleBean.ListBean> videoList = new ArrayList<>();

    private Activity mActivity;
    private VideoListProxy mVideoListProxy;


    /**
     * These three come from the response's nodule in setData and are passed back to showVideoList
     * when a COMPLETE event redraws the list.
     */
    private int cataLogId; //目录id
    private String cataLogName; //目录名称
    private int courseId; //章节id

    /**
     * Always equals downloadList.size(): raised on DOWN only for a new id and lowered on COMPLETE
     * only for a tracked id. Example: DOWN 5, DOWN 5, DOWN 7 gives 2; COMPLETE 5 then gives 1.
     */
    private int downNum; //下载数量
    /**
     * Ids of videos in this list reported by DOWN and not yet completed; it stops repeated DOWN
     * events for one video from being counted twice.
     */
    private List<Integer> downloadList = new ArrayList<>();

    private String TAG = "VideoListPresenter";

    public VideoListPresenter(Activity activity, VideoListProxy videoListProxy) {
        this.mActivity = activity;
        this.mVideoListProxy = videoListProxy;
    }

    /**
     * 加载视频列表
     *
     * @param catalogId
     */
    public void initialize(final int catalogId, final int videoId, final String whence) {

        // With no network only a toast is shown; nothing is loaded and sp stays unset.
        if (!NetworkUtils.isNetworkAvailable(mActivity)) {
            Toast.makeText(mActivity, mActivity.getString(R.string.nonet_warning),
                    Toast.LENGTH_LONG).show();
        } else {

            // Every success branch and the error consumer hide this dialog again.
            view.showLoadDialog(); //展示等待进度条


            // Missing keys read as "", and an empty cookie means an anonymous user whose list is
            // still shown; the username is the user id for the downloaded-video query.
            sp = mActivity.getSharedPreferences("userinfo", Activity.MODE_PRIVATE);
            final String cookie = sp.getString("cookie", "" );
            final String userId = sp.getString("username", "" );


            // The request runs on the io scheduler and the callbacks on the main thread, because
            // they show toasts and touch the view.
            addDisposable(mVideoListProxy.getUnitVideo(cookie,catalogId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Response<VideoListBean>>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Response<VideoListBean> videoListBeanResponse) throws Exception {
                            VideoListBean videoListBean = videoListBeanResponse.body();

                            // The login flag is only checked when the request carried a cookie.
                            if (!TextUtils.isEmpty(cookie)) {
                                if (videoListBean.getLoginFlag() == 1) { //账号异地登录

                                    Toast.makeText(mActivity, "您的帐号在异地登录，请重新登录", Toast.LENGTH_LONG).show();
                                    // commit() writes synchronously, so the cookie is gone before
                                    // LoginActivity starts.
                                    sp.edit().remove("cookie").commit();
                                    Intent go2Login = new Intent(mActivity, LoginActivity.class);
                                    mActivity.startActivity(go2Login);

                                } else if (videoListBean.getLoginFlag() == 2) { //登录超时

                                    Toast.makeText(mActivity, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
                                    sp.edit().remove("cookie").commit();
                                    Intent go2Login = new Intent(mActivity, LoginActivity.class);
                                    mActivity.startActivity(go2Login);

                                } else if (videoListBean.getLoginFlag() == 0) { //登录正常

                                    setData(videoListBean);

                                }
                                // Any flag other than 0, not only 1 and 2, hides the dialog here;
                                // flag 0 leaves that to setData.
                                if (videoListBean.getLoginFlag() != 0) view.hideLoadDialog(); //隐藏进度条

                            } else { //没有登陆也让显示

                                setData(videoListBean);

                            }


                        }

                        // Replaces the shared fields from the nodule, marks downloaded entries,
                        // shows the list, chooses the first video to play, then shows the name and
                        // hides the dialog.
                        public void setData(VideoListBean videoListBean) {

                            NoduleBean nodule = videoListBean.getNodule();
                            videoList = nodule.getList();
                            courseId = nodule.getChapterid();
                            cataLogId = nodule.getNoduleid();
                            cataLogName = nodule.getName();

                            // An empty list shows and plays nothing; only the catalog name and the
                            // dialog are handled.
                            if (!videoList.isEmpty()) { //视频列表

                                // Positions of entries that have a download record in state 0, in
                                // ascending list order; only the first one is used below.
                                ArrayList<Integer> Indexs = new ArrayList<>();

                                // 已经下载好的视频列表
                                List<DownVideoBean> downVideoList = DBHelper.getInstance(mActivity)
                                        .getDownVideoList(catalogId, userId);

                                // Each entry is compared against every download record. Example:
                                // ids [11, 12, 13] with a state-0 record for 13 give Indexs [2],
                                // and entry 13 takes that record's local path and state.
                                for (int i = 0; i < videoList.size(); i++) {
                                    ListBean.VideoBean videoBean = videoList.get(i).getVideo();
                                    for (DownVideoBean downVideoBean : downVideoList) {
                                        if (videoBean.getVideoid() == downVideoBean.getVideoId() &&
                                                downVideoBean.getState() == 0) {
                                            videoBean.setLocalPath(downVideoBean.getLocalPath());
                                            videoBean.setState(downVideoBean.getState());
                                            Indexs.add(i);
                                        }
                                    }
                                }

                                view.showVideoList(videoList, courseId, cataLogId, cataLogName);  //展示视频列表

                                // -1 means no video was requested; a requested id that is not in
                                // the list leaves the loop without starting anything.
                                if (videoId != -1) {

                                    for (int i = 0; i < videoList.size(); i++) {

                                        ListBean listBean = videoList.get(i);
                                        if (listBean.getVideo().getVideoid() == videoId) {

                                            // The start position is set and the bean marked as
                                            // playing (playState 1) before the player is
                                            // initialised with it.
                                            view.setPrePos(i);
                                            listBean.getVideo().setPlayState(1);
                                            view.initVideoView(listBean);
                                            break;

                                        }
                                    }
                                } else { //未指定视频时的默认播放

                                    // Coming from the catalog always starts the first entry;
                                    // otherwise the first downloaded entry is preferred, falling
                                    // back to index 0. Example: Indexs [2] with another whence
                                    // starts position 2.
                                    if ("cataLog".equals(whence)) {
                                        ListBean videoBean = videoList.get(0);
                                        view.setPrePos(0);
                                        videoBean.getVideo().setPlayState(1);
                                        view.initVideoView(videoBean);
                                    } else {
                                        if (Indexs.isEmpty()) {
                                            ListBean videoBean = videoList.get(0);
                                            view.setPrePos(0);
                                            videoBean.getVideo().setPlayState(1);
                                            view.initVideoView(videoBean);
                                        } else {
                                            ListBean videoBean = videoList.get(Indexs.get(0));
                                            view.setPrePos(Indexs.get(0));
                                            videoBean.getVideo().setPlayState(1);
                                            view.initVideoView(videoBean);
                                        }
                                    }

                                }
                            }

                            // Runs even for an empty list, so the name is always shown once a
                            // response is handled.
                            view.showCataLogName(cataLogName); //目录名称
                            view.hideLoadDialog(); //隐藏进度条
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                            // A failed request only closes the dialog; no message is shown.
                            view.hideLoadDialog(); //隐藏加载进度条
                        }
                    }));
        }
    }


    /**
     * 保存播放记录
     *
     * @param videoBean
     * @param currentPosition
     */
    public void saveVideoRecard(ListBean.VideoBean videoBean, long currentPosition) {

        // Without a stored cookie nothing is saved, so anonymous viewing is not recorded.
        final String cookie = sp.getString("cookie", "" );
        if (cookie == null || cookie.length() == 0) {
            return;
        }

        // The position is sent as the "recard" field; its unit is whatever the caller passes.
        addDisposable(mVideoListProxy.saveRecard(cookie,
                videoBean.getVideoid(),
                videoBean.getVideoname(),
                videoBean.getUnitid(),
                currentPosition)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<RecordBean>>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Response<RecordBean> recordBeanResponse) throws Exception {
                        RecordBean recordBean = recordBeanResponse.body();

                        if (!TextUtils.isEmpty(cookie)) {
                            // Same flag handling as initialize, but there is no dialog to hide and
                            // flag 0 needs no action.
                            if (recordBean.getLoginFlag() == 1) { //账号异地登录

                                Toast.makeText(mActivity, "您的帐号在异地登录，请重新登录", Toast.LENGTH_LONG).show();
                                sp.edit().remove("cookie").commit();
                                Intent go2Login = new Intent(mActivity, LoginActivity.class);
                                mActivity.startActivity(go2Login);

                            } else if (recordBean.getLoginFlag() == 2) { //登录超时

                                Toast.makeText(mActivity, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
                                sp.edit().remove("cookie").commit();
                                Intent go2Login = new Intent(mActivity, LoginActivity.class);
                                mActivity.startActivity(go2Login);

                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A failed save is ignored.
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        //保存历史纪录失败
                    }
                }));
    }


    /**
     * 播放视频
     *
     * @param videoBean
     * @param prePosition
     * @param position
     */
    public void playVideo(final ListBean videoBean, final int prePosition, final int position) {

        // The bean is already in hand; the hop only schedules the three view calls on the main
        // thread, after playVideo returns: start the new video, close the old row, open the new
        // one.
        addDisposable(Observable.just(videoBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ListBean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull ListBean videoBean) throws Exception {

                        view.initVideoView(videoBean);
                        view.updatePalyerClose(prePosition);
                        view.updatePalyerOpen(position);
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {

                    }
                }));
    }


    /**
     * 处理下载事件
     */
    public void eventListener(final EventMessage eventAction) {
        switch (eventAction.getType()) {
            case DOWN:
                // The Download id is a string, so each video id is compared in string form;
                // downloads of videos outside this list are not counted.
                Download download = (Download) eventAction.getPayload();
                for (ListBean listBean : videoList) {
                    if (String.valueOf(listBean.getVideo().getVideoid()).equals(download.getId())) {
                        if(!downloadList.contains(listBean.getVideo().getVideoid())){
                            downloadList.add(listBean.getVideo().getVideoid());
                            downNum += 1;
                        }
                        break;
                    }
                }
                break;
            case COMPLETE:
                // The payload is unboxed to an int id, and payload1 carries the downloaded file
                // path.
                int completeVideoId = (int) eventAction.getPayload(); //已经下载完的视频id
                String localPath = (String) eventAction.getPayload1(); //本地路径
                for (ListBean listBean : videoList) {
                    if (listBean.getVideo().getVideoid() == completeVideoId) {
                        // State 0 is the value setData treats as downloaded, so the entry now
                        // plays from localPath.
                        listBean.getVideo().setState(0);
                        listBean.getVideo().setLocalPath(localPath); //本地路径
                        if(downloadList.contains(completeVideoId)){
                            // The cast selects remove(Object); an int would be taken as a list
                            // index.
                            downloadList.remove((Integer)completeVideoId);
                            // Only tracked ids lower the count, so completions of downloads not
                            // seen as DOWN here cannot drive it below zero.
                            downNum -= 1;
                        }
                        break;
                    }
                }
                break;
        }

        // Runs after every event type; the count is captured when just() is called and published
        // on the main thread.
        addDisposable(Observable.just(downNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Integer downNum) throws Exception {
                        // A count of 0 hides the badge instead of showing "0".
                        if (downNum != 0) {
                            view.showDownNum(String.valueOf(downNum));
                        } else {
                            view.hideDownNum();
                        }

                        // Only COMPLETE redraws the list, so the new state and local path become
                        // visible.
                        if (eventAction.getType() == EventType.COMPLETE) {
                            view.showVideoList(videoList, courseId, cataLogId, cataLogName);  //展示视频列表
                        }
                    }
                }));
    }

}
