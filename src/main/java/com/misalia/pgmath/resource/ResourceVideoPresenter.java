/*
 * Drives the video-resource screen: it loads a catalog's video list, merges local download
 * progress into it, picks the video to play and pushes the result to a ResourceView. The list that
 * loadChapter loads is kept in videos and reused by selectVideo and onDownloadUpdated. The chapter
 * and nodule ids that loadChapter stores feed saveVideoRecord. So loadChapter must have delivered
 * a successful response before those methods are used. Network work runs on the io scheduler and
 * view updates run on the main thread, with every subscription registered through addDisposable.
 * Viewing records go to the server and, separately, to the analytics client.
 */
package com.misalia.pgmath.resource;

import android.app.Activity;
import android.widget.Toast;

import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.analytics.AnalyticsProxySource;
import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.beans.LoginBean;
import com.misalia.pgmath.beans.ResourceBean;
import com.misalia.pgmath.beans.ResourceRecordBean;
import com.misalia.pgmath.framework.Constant;
import com.misalia.pgmath.framework.DownloadDbHelper;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.download.Download;
import com.misalia.pgmath.framework.utils.LoadingUtils;
import com.misalia.pgmath.framework.utils.SpUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

public class ResourceVideoPresenter extends BasePresenter<ResourceView> {

    private Activity activity;
    /**
     * Video entries of the last loaded catalog. This is null until loadChapter gets a successful
     * response, and the same list object is handed to the view through updateList.
     */
    private List<ResourceBean.NoduleBean.ListBean> videos;
    private ResourceDataSource dataSource;
    /**
     * Index in videos of the selected entry. It is null until a load returns at least one video,
     * which lets selectVideo skip clearing a previous selection.
     */
    private Integer selectedIndex;
    /**
     * Chapter and nodule ids of the last loaded catalog, used only to fill the analytics calls in
     * saveVideoRecord. Both stay 0 until a load succeeds.
     */
    private int chapterId;
    private int noduleId;
    /**
     * Read once at construction from the login bean, so the analytics fields reflect the user who
     * was logged in when the presenter was created.
     */
    private final LoginBean.UserInfoBean userInfo;


    public ResourceVideoPresenter(Activity activity, ResourceDataSource dataSource) {
        this.activity = activity;
        this.dataSource = dataSource;
        userInfo = HomeWorkApplication.getLoginBean().getUserInfo();
    }

    /**
     * 获取后台数据
     *
     * @param catalogId 课程目录id
     */
    public void loadChapter(int catalogId, final int remark) {
        // Shows the loading indicator, then requests the catalog. The remark argument chooses
        // which entry to open by matching it against each entry's remarks text.
        LoadingUtils.beforeRequest(activity);

        // The session cookie comes from shared preferences. When none is stored it falls back to
        // an empty string, and the request is still sent.
        String cookie = (String) SpUtils.get(activity, IntentKeys.spName,
                "cookie", "");

        // The request runs on the io scheduler and the response is handled on the main thread,
        // where the view may be touched.
        addDisposable(
                dataSource.fetchUnitVideos(cookie, catalogId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Response<ResourceBean>>() {
                            @Override
                            public void accept(Response<ResourceBean> it) throws Exception {
                                ResourceBean body = it.body();
                                // A loginFlag of 0 means the response carries data. Flags 1 and 2
                                // each show their own message and send the user to login. Any
                                // other value drops the response silently. In every stopping case
                                // the view is left unchanged.
                                switch (body.getLoginFlag()) {
                                    case 0:
                                        break;
                                    case 1:
                                        Toast.makeText(activity, 2131623971, Toast.LENGTH_LONG).show();
                                        LoadingUtils.toLogin(activity);
                                        return;
                                    case 2:
                                        Toast.makeText(activity, 2131624010, Toast.LENGTH_LONG).show();
                                        LoadingUtils.toLogin(activity);
                                        return;
                                    default:
                                        return;
                                }

                                // The nodule ids are stored before the empty check, so
                                // saveVideoRecord uses the new ids even when this catalog has no
                                // videos.
                                ResourceBean.NoduleBean nodule = body.getNodule();
                                chapterId = nodule.getChapterid();
                                noduleId = nodule.getNoduleid();
                                videos = nodule.getList();

                                // An empty list stops here: nothing is played and the view's list
                                // is not refreshed.
                                if (videos.isEmpty()) {
                                    return;
                                }

                                selectedIndex = 0;
                                ResourceBean.NoduleBean.ListBean.VideoBean video = null;
                                // pos starts at 0, so the first entry is played when no remarks
                                // value matches.
                                int pos = 0;

                                int cataLogId = nodule.getNoduleid();
                                String cataLogName = nodule.getName();

                                HomeWorkApplication.getInstance();
                                String userId = HomeWorkApplication.getLoginBean().getUser_id();
                                // Local download records for this user and catalog, used to
                                // restore download progress on the freshly fetched entries.
                                List<Download> downloads = DownloadDbHelper.getInstance(activity)
                                        .queryByCatalog(userId, cataLogId);
                                for (int i = 0; i < videos.size(); i++) {

                                    ResourceBean.NoduleBean.ListBean listBean = videos.get(i);
                                    ResourceBean.NoduleBean.ListBean.VideoBean video1 = videos.get(i).getVideo();

                                    // Records are matched by comparing the video id as text with
                                    // the stored record's id. When several records match, the
                                    // values of the last one remain.
                                    for (int j = 0; j < downloads.size(); j++) {
                                        Download download = downloads.get(j);
                                        if (String.valueOf(video1.getVideoid()).equals(download.getVideoId())) {
                                            video1.setCurrentFileSize(download.getCurrentFileSize());
                                            video1.setTotalFileSize(download.getTotalFileSize());
                                            video1.setDownState(download.getDownState());
                                            video1.setLocalPath(download.getLocalPath());
                                        }

                                    }

                                    // An entry whose remarks equal remark as text is marked
                                    // selected and becomes the video to play. With several
                                    // matches, each one is marked and the last one is played.
                                    // Example: remark 3 against remarks "1", "3", "5" gives pos 1,
                                    // so the second entry plays.
                                    if (listBean.getRemarks().equals(String.valueOf(remark))) {
                                        video1.setSelected(true);
                                        video = video1;
                                        pos = i;
                                    }
                                    // Every entry gets the catalog id and name, whether or not it
                                    // matched.
                                    video1.setCataLogId(cataLogId);
                                    video1.setCataLogName(cataLogName);
                                }

                                // When nothing matched, fall back to the entry at pos, which is
                                // still 0, and mark it selected.
                                if (video == null) {
                                    video = videos.get(pos).getVideo();
                                    video.setSelected(true);
                                }

                                selectedIndex = pos;
                                // The view is told to play first, then shown the catalog name,
                                // then given the whole list with its selection flags set.
                                view.play(video);
                                view.setCatalogName(nodule.getName());
                                view.updateList(videos);

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Both network errors and exceptions thrown by the success handler
                                // above end up here, and they only show a toast.
                                Toast.makeText(activity, "视频列表加载失败", Toast.LENGTH_LONG).show();
                            }
                        }));
    }


    /**
     * Requires videos from a completed load. Marks the entry at position as selected, clears the
     * previously selected entry, and records position as the new selection. The video argument is
     * what gets played; it is not checked against the entry at position.
     */
    public void selectVideo(ResourceBean.NoduleBean.ListBean.VideoBean video, int position) {
        videos.get(position).getVideo().setSelected(true);
        if (selectedIndex != null) {
            videos.get(selectedIndex).getVideo().setSelected(false);
        }
        selectedIndex = position;
        // Emits the chosen video through Observable.just so that play and updateList run on the
        // main thread under the same subscription bookkeeping as the network calls. Errors are
        // ignored.
        addDisposable(
                Observable.just(video)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResourceBean.NoduleBean.ListBean.VideoBean>() {
                            @Override
                            public void accept(ResourceBean.NoduleBean.ListBean.VideoBean video) throws Exception {
                                view.play(video);
                                view.updateList(videos);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        }));
    }

    /**
     * Posts a viewing record for video with recard as its value, and also sends two analytics
     * reports. The first report is chained after the record save; the second is independent of it.
     * All results and errors are discarded.
     */
    public void saveVideoRecord(final ResourceBean.NoduleBean.ListBean.VideoBean video, final long recard,
                                final String videoid) {
        LoadingUtils.beforeRequest(activity);

        String cookie = (String) SpUtils.get(activity, IntentKeys.spName,
                "cookie", "");

        // The save runs on io, and its response only triggers the flatMap. If the save fails,
        // statisticsVideo is skipped and the error reaches the empty error handler.
        addDisposable(
                dataSource.saveVideoRecord(cookie, video.getVideoid(), video.getVideoname(), video.getUnitid(), recard)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Response<ResourceRecordBean>>() {
                            @Override
                            public void accept(Response<ResourceRecordBean> it) throws Exception {
                            }
                        })
                        .observeOn(Schedulers.io())
                        .flatMap(new Function<Response<ResourceRecordBean>, ObservableSource<String>>() {
                            @Override
                            public ObservableSource<String> apply(Response<ResourceRecordBean> it) throws Exception {

                                //异步上传学生学习详情
                                AnalyticsProxySource apiClient = AnalyticsProxySource.getInstance();

                                // Runs on the io scheduler because of the observeOn placed before
                                // flatMap. It sends the user's profile, the stored chapter and
                                // nodule ids, the video's unit, id, videoid and name, recard, and
                                // the current local time formatted as year-month-day
                                // hours:minutes:seconds.
                                return apiClient.statisticsVideo(IntentKeys.spName,
                                        "9", userInfo.getSchool(), userInfo.getGrade(),
                                        userInfo.getClassNo(), userInfo.getUser_id(), userInfo.getFirst_name(),
                                        String.valueOf(userInfo.getUser_type()), "观看青木精讲视频", "精品课程",
                                        String.valueOf(chapterId), String.valueOf(noduleId),
                                        String.valueOf(video.getUnitid()), String.valueOf(video.getId()),
                                        String.valueOf(video.getVideoid()), video.getVideoname(), String.valueOf(recard),
                                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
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

        //异步上传学生学习详情
        AnalyticsProxySource apiClient = AnalyticsProxySource.getInstance();
        // Starts at once without waiting for the save above, so it is sent even when the save
        // fails. It uses the videoid argument rather than the bean's id, and four of its fields
        // are sent empty.
        addDisposable(apiClient.statisticsH5Video(IntentKeys.spName,
                "9", userInfo.getSchool(), userInfo.getGrade(),
                userInfo.getClassNo(), userInfo.getUser_id(), userInfo.getFirst_name(),
                String.valueOf(userInfo.getUser_type()), "观看青木精讲视频", "精品课程",
                String.valueOf(chapterId), String.valueOf(noduleId),
                String.valueOf(video.getUnitid()), String.valueOf(video.getVideoid()),
                "",
                "",
                "",
                "",
                videoid, String.valueOf(recard))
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

    /**
     * @param download 下载记录
     *                 <p>
     *                 更新视频下载状态
     */

    public void onDownloadUpdated(Download download) {

        // Requires videos from a completed load. Each entry whose video id, as text, equals the
        // record's id takes the record's path and sizes. Its state is set to DOWNCOMPLETE whatever
        // state the record itself holds.
        for (int i = 0; i < videos.size(); i++) {

            ResourceBean.NoduleBean.ListBean.VideoBean videoBean = videos.get(i).getVideo();

            if (download.getVideoId().equals(String.valueOf(videoBean.getVideoid()))) {

                videoBean.setLocalPath(download.getLocalPath());
                videoBean.setTotalFileSize(download.getTotalFileSize());
                videoBean.setCurrentFileSize(download.getCurrentFileSize());
                videoBean.setDownState(Constant.DOWNCOMPLETE);
            }
        }

        // The whole list is then pushed to the view, and the refresh runs on the main thread
        // whichever thread delivered the record.
        addDisposable(
                Observable.just(videos)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<ResourceBean.NoduleBean.ListBean>>() {
                            @Override
                            public void accept(List<ResourceBean.NoduleBean.ListBean> videos) throws Exception {
                                view.updateList(videos);
                            }
                        }));
    }


}
