/*
 * Loads a task's video info and drives StartTaskView, reports watch time to analytics, and starts
 * or resumes the video download. loadTaskVideo has to run first. It stores paperId and date and,
 * on success, the first video and any matching download record, which reportWatchTime and
 * startDownload later read. Network work subscribes on the io scheduler, view updates run on the
 * main thread, and each subscription is registered through addDisposable.
 */
package com.misalia.pgmath.student.starttask;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.analytics.AnalyticsProxySource;
import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.beans.LoginBean;
import com.misalia.pgmath.beans.StartTaskBean;
import com.misalia.pgmath.framework.Constant;
import com.misalia.pgmath.framework.DownloadDbHelper;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.download.Download;
import com.misalia.pgmath.framework.download.DownloadService;
import com.misalia.pgmath.framework.download.HttpDownManager;
import com.misalia.pgmath.framework.utils.LoadingUtils;
import com.misalia.pgmath.framework.utils.SpUtils;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

public class StartTaskPresenter extends BasePresenter<StartTaskView> {

    private Activity activity;

    private StartTaskService service;

    /**
     * Download record for this user, paper and type 2, looked up during the load; null if none was
     * found or before loading.
     */
    private Download download;

    /**
     * First entry of the server's video list; it stays null when the list is empty.
     */
    private StartTaskBean.VideoListBean video;

    private String paperId, userId, date;

    private final LoginBean.UserInfoBean userInfo;

    public StartTaskPresenter(Activity activity, StartTaskService service) {
        this.activity = activity;
        this.service = service;
        userInfo = HomeWorkApplication.getInstance().getLoginBean().getUserInfo();
        userId = userInfo.getUser_id();
    }

    /**
     * Sends two analytics requests in sequence: statisticsVideo first, then statisticsH5Video with
     * the play mode, which is made only after the first one emits. watchState is the position
     * value from the activity's onPause. Results and errors are both ignored.
     */
    public void reportWatchTime(final long watchState, final String playMode) {
        addDisposable(AnalyticsProxySource.getInstance().statisticsVideo(IntentKeys.spName, "9", userInfo.getSchool(), userInfo.getGrade(), userInfo.getClassNo(), userInfo.getUser_id(), userInfo.getFirst_name(), String.valueOf(userInfo.getUser_type()), "观看寒假练习视频", "2019年寒假练习", paperId, "", "",
                String.valueOf(video.getVideo_id()), String.valueOf(video.getVideo_id()), video.getVideo_name(), String.valueOf(watchState),
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // 无可以处理
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String s) throws Exception {
                        return AnalyticsProxySource.getInstance().statisticsH5Video(IntentKeys.spName, "9", userInfo.getSchool(), userInfo.getGrade(), userInfo.getClassNo(), userInfo.getUser_id(), userInfo.getFirst_name(), String.valueOf(userInfo.getUser_type()), "观看学习任务视频", "2019年寒假练习", paperId, "", "",
                                String.valueOf(video.getVideo_id()), "", "", "", "",
                                playMode, String.valueOf(watchState));
                    }
                })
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

    public void loadTaskVideo(String paperId, String classNo, String date) {
        this.paperId = paperId;
        this.date = date;
        LoadingUtils.beforeRequest(activity);
        // The saved session cookie is sent with the request, or an empty string if none is stored.
        String cookie = (String) SpUtils.get(activity, IntentKeys.spName, "cookie", "");
        view.showLoading();
        addDisposable(service.requestStartTask(paperId, classNo, cookie)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<StartTaskBean>>() {
                    @Override
                    public void accept(Response<StartTaskBean> response) throws Exception {
                        StartTaskBean bean = response.body();
                        // loginFlag 0 fills the screen. Flags 1 and 2 each show a toast and go to
                        // login, and any other value only hides the loading dialog.
                        int flag = bean.getLoginFlag();
                        switch (flag) {
                            case 0: {
                                List<StartTaskBean.VideoListBean> videos = bean.getVideo_list();
                                if (!videos.isEmpty()) {
                                    // Only the first video is used, even if the list has more than
                                    // one.
                                    video = videos.get(0);
                                    download = DownloadDbHelper.getInstance(activity).findDownload(userId, paperId, 2);

                                    String onlineUrl = video.getVideo_location();
                                    // The offline path is used only for a complete record, with
                                    // progress 100 and downloaded length equal to total length;
                                    // progress 100 with 9 of 10 units gives "", so the online URL
                                    // plays.
                                    String offlineUrl = (download != null && download.getProgress() == 100 && download.getDownloadedLength() == download.getTotalLength()) ? download.getLocalPath() : "";
                                    view.playVideo(onlineUrl, offlineUrl, video.getVideo_name());
                                    view.setTitle(video.getVideo_name());
                                    view.setDesc(video.getVideo_introduction());
                                    view.setDuration(video.getVideo_duration());
                                } else {
                                    view.showNoVideo(true);
                                    view.setTitle(bean.getPaper_name());
                                }
                                // Status is set on both branches, so startExercise always sees the
                                // server's value after a normal load.
                                view.setStatus(bean.getStatus());
                                break;
                            }
                            case 1:
                                Toast.makeText(activity, 2131623971, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(activity);
                                break;
                            case 2:
                                Toast.makeText(activity, 2131624010, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(activity);
                                break;
                        }
                        view.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request only hides the loading dialog and leaves the screen
                        // empty.
                        view.hideLoading();
                    }
                }));
    }

    /**
     * Has three outcomes: start a new download, resume an existing one, or report that the offline
     * file already exists. Each path that does not return early ends with a toast, either
     * "开始下载..." or "离线视频已存在".
     */
    public void startDownload() {
        Intent intent;
        String msg= "开始下载...";
        if (download == null) {
            // With no record, a loaded video is required, and an active HttpDownManager job keyed
            // by paperId blocks a second queueing.
            if (video == null) return;
            if (HttpDownManager.getInstance().getDisposable(paperId) != null) {
                Toast.makeText(activity, "已在下载队列...", Toast.LENGTH_SHORT).show();
                return;
            }
            intent = new Intent(activity, DownloadService.class);
            // The new record mirrors the lookup key used in loadTaskVideo (user id, paper id, type
            // 2), so the next load can find it.
            Download task = new Download();
            task.setPaperId(paperId);
            task.setType(2);
            task.setName(video.getVideo_name());
            task.setProgress(0);
            task.setDate(date);
            task.setState(Constant.DOWNING);
            task.setUserId(userId);
            task.setUrl(video.getVideo_location());
            intent.putExtra("download", task);
            activity.startService(intent);
        } else {
            // Same completeness test as in loadTaskVideo; an incomplete record is handed to
            // DownloadService again so that it continues.
            if (download.getProgress() == 100 && download.getDownloadedLength() == download.getTotalLength()) {
                msg="离线视频已存在";
            } else {
                intent = new Intent(activity, DownloadService.class);
                intent.putExtra("download", download);
                activity.startService(intent);
            }
        }
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
