/*
 * Loads the task for a paper, decides whether to stream the video or play a finished download, and
 * feeds the result to a StartTaskView. It also sends analytics for page views and study time.
 * loadStartTask must run first, because it stores paperId, date and the chosen video, which
 * reportStudyTime and toggleDownload read later. Network work runs on the io scheduler and view
 * updates on the main thread, and each subscription is registered with addDisposable. The download
 * record found during loading decides whether toggleDownload starts a new download, resumes one,
 * or only reports that it is complete.
 */
package com.misalia.pgmath.teacher.videopreview;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.misalia.pgmath.R;
import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.analytics.AnalyticsProxySource;
import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.beans.LoginBean;
import com.misalia.pgmath.beans.StartTaskBean;
import com.misalia.pgmath.framework.DownloadDbHelper;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.download.Download;
import com.misalia.pgmath.framework.download.DownloadService;
import com.misalia.pgmath.framework.utils.LoadingUtils;
import com.misalia.pgmath.framework.utils.SpUtils;
import com.misalia.pgmath.student.starttask.StartTaskService;
import com.misalia.pgmath.student.starttask.StartTaskView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

public class VideoPreViewPresenter extends BasePresenter<StartTaskView> {
    private Activity activity;
    private StartTaskService startTaskService;
    /**
     * Record for this user, this paper and type 2, found during loading; null when none exists.
     */
    private Download download;
    /**
     * First entry of the loaded video list; null until a load returns a non-empty list.
     */
    private StartTaskBean.VideoListBean video;
    private String userId;
    private String paperId;
    private final LoginBean.UserInfoBean userInfo;
    private String date;


    public VideoPreViewPresenter(Activity activity, StartTaskService service) {
        this.activity = activity;
        this.startTaskService = service;
        // User info is read once from the application's login data, so a login must exist before
        // the presenter is built.
        userInfo = HomeWorkApplication.getInstance().getLoginBean().getUserInfo();
        userId = userInfo.getUser_id();
    }

    /**
     * 上报学习时长
     */
    public void reportStudyTime(long studyTime, final String playMode) {
        // Sends two analytics requests in sequence: the video statistic first, then, through
        // flatMap, the H5 video statistic carrying the play mode and the time as a string (95
        // becomes "95"). Results and errors are both ignored. Reads video, which is already set by
        // then, because the activity only reports once playVideo has been called from a successful
        // load.
        addDisposable(AnalyticsProxySource.getInstance().statisticsVideo(IntentKeys.spName, "9", userInfo.getSchool(), userInfo.getGrade(),
                userInfo.getClassNo(), userInfo.getUser_id(), userInfo.getFirst_name(), String.valueOf(userInfo.getUser_type()),
                "观看学习任务视频", "2019年寒假练习", paperId, "", "", String.valueOf(video.getVideo_id()), String.valueOf(video.getVideo_id()), video.getVideo_name(), String.valueOf(studyTime),
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {

            }
        }).observeOn(Schedulers.io()).flatMap(new Function<String, Observable<String>>() {
            @Override
            public Observable<String> apply(String s) throws Exception {
                return AnalyticsProxySource.getInstance().statisticsH5Video(IntentKeys.spName, "9", userInfo.getSchool(), userInfo.getGrade(),
                        userInfo.getClassNo(), userInfo.getUser_id(), userInfo.getFirst_name(), String.valueOf(userInfo.getUser_type())
                        , "观看学习任务视频", "2019年寒假练习", paperId, "", "", String.valueOf(video.getVideo_id()), "", "", "", "", playMode, String.valueOf(studyTime));
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }));
    }

    public void loadStartTask(String paperId, String videoId, final String date) {
        this.paperId = paperId;
        this.date = date;

        LoadingUtils.beforeRequest(activity);
        // The cookie defaults to empty when none is stored; its JSESSIONID= prefix is stripped
        // later for the page statistic.
        final String cookie = (String) SpUtils.get(activity, IntentKeys.spName, "cookie", "");

        view.showLoading();
        addDisposable(startTaskService.requestStartTask(paperId, videoId, cookie)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Response<StartTaskBean>>() {
                    @Override
                    public void accept(Response<StartTaskBean> response) throws Exception {
                        StartTaskBean data = response.body();
                        // loginFlag 0 shows the video, while 1 and 2 show a message and go to
                        // login; any other value only hides the loading dialog.
                        switch (data.getLoginFlag()) {
                            case 0: {
                                List<StartTaskBean.VideoListBean> videoList = data.getVideo_list();
                                if (!videoList.isEmpty()) {
                                    video = videoList.get(0);
                                    download = DownloadDbHelper.getInstance(activity).findDownload(userId, paperId, 2);
                                    String location = video.getVideo_location();
                                    // A download counts only when its progress is 100 and its
                                    // downloaded size equals its total size. For example, 100 with
                                    // 5000 of 5000 gives the local path, while 100 with 4990 of
                                    // 5000 gives an empty string, so the video streams.
                                    String offlinePath = (download != null && download.getProgress() == 100 && download.getDownloadedSize() == download.getTotalSize()) ? download.getLocalPath() : "";
                                    view.playVideo(location, offlinePath, video.getVideo_name());
                                    view.setTitle(video.getVideo_name());
                                    view.setDesc(video.getVideo_introduction());
                                    view.setStatus(data.getStatus());
                                } else {
                                    view.setTitle(data.getPaper_name());
                                }
                                break;
                            }
                            case 1: {
                                Toast.makeText(activity, R.string.tip_system_exception, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(activity);
                                break;
                            }
                            case 2: {
                                Toast.makeText(activity, R.string.tip_relogin, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(activity);
                                break;
                            }
                        }
                        // Loading is hidden here on success; on error, the error consumer hides it
                        // instead.
                        view.hideLoading();
                    }
                })
                .observeOn(Schedulers.io()).flatMap(new Function<Response<StartTaskBean>, Observable<String>>() {
                    @Override
                    public Observable<String> apply(Response<StartTaskBean> response) throws Exception {
                        StartTaskBean data = response.body();
                        // The video id is sent only when loginFlag is 0; otherwise an empty string
                        // is sent.
                        return AnalyticsProxySource.getInstance().statisticsPage(IntentKeys.spName, "9", userInfo.getSchool(), userInfo.getGrade(),
                                userInfo.getClassNo(), userInfo.getUser_id(), userInfo.getFirst_name(), String.valueOf(userInfo.getUser_type()),
                                "教师预览视频详情", "2019年寒假练习", paperId, "", data.getLoginFlag() == 0 ? "" + video.getVideo_id() : "", "/PeiGengAPP/task/task_video.action", cookie.replace("JSESSIONID=", ""));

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
                        // Covers a failure of either the task request or the page statistic, so
                        // the dialog does not stay open.
                        view.hideLoading();
                    }
                })
        );
    }

    /**
     * 处理下载事件
     */
    public void toggleDownload() {
        // No record was found during the last load, so a new download starts, unless no video has
        // been loaded.
        if (download == null) {
            if (video == null)
                return;
            Intent intent = new Intent(activity, DownloadService.class);
            // Type 2 matches the type used for the lookup in loadStartTask, so a later load can
            // find this record. This local variable shadows the field, which is left unchanged.
            Download download = new Download();
            download.setPaperId(paperId);
            download.setType(2);  // 文件类型
            download.setName(video.getVideo_name());      // 名称
            download.setStatus(0);
            download.setDate(date);
            download.setDownloadedSize(0);  // 文件已下载的大小
            download.setUserId(userId);  // 用户id
            download.setUrl(video.getVideo_location());
            intent.putExtra("download", download);
            activity.startService(intent);
            Toast.makeText(activity, "开始下载...", Toast.LENGTH_SHORT).show();
        } else {
            // Same completeness test as in loadStartTask; any record short of it is sent again to
            // the service so the download continues.
            if (download.getProgress() == 100 && download.getDownloadedSize() == download.getTotalSize()) {
                Toast.makeText(activity, "已下载", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(activity, DownloadService.class);
            intent.putExtra("download", download);
            activity.startService(intent);
        }
    }
}
