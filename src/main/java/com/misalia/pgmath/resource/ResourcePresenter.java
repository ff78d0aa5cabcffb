/*
 * Loads the video list for one unit from the server, merges each video with any matching local
 * download record, picks a video to select and hands it to the view. The response's login flag
 * decides between showing the list and sending the user to login with a message. Later calls move
 * the selection, report watch progress to the server and to two analytics endpoints, and mark a
 * video as downloaded. resourceList, chapterId and mNoduleId are set only by a successful
 * initialize and are read by the other methods, so it must run first.
 */
package com.misalia.pgmath.resource;

import android.app.Activity;
import android.widget.Toast;

import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.R;
import com.misalia.pgmath.analytics.AnalyticsProxySource;
import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.framework.Constant;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.DBHelper;
import com.misalia.pgmath.framework.download.Download;
import com.misalia.pgmath.framework.utils.SpUtils;
import com.misalia.pgmath.framework.utils.LoadingUtils;
import com.misalia.pgmath.beans.LoginBean;
import com.misalia.pgmath.beans.RecordBean;
import com.misalia.pgmath.beans.ResourceBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

public class ResourcePresenter extends BasePresenter<ResourceView> {

    /**
     * Entries of the loaded unit; null until initialize receives a flag-0 response.
     */
    private List<ResourceBean.NoduleBean.ListBean> resourceList;
    private ResourceProxy mResourceProxy;
    /**
     * Index of the selected entry; null before initialize fills the list, which changeState checks
     * for.
     */
    private Integer selectPosition;
    private Activity mActivity;
    /**
     * Taken from the last unit response and sent with each analytics report.
     */
    private int chapterId;
    private int mNoduleId;
    /**
     * Read once at construction and reused by every analytics report this presenter sends.
     */
    private final LoginBean.UserInfoBean userInfo;

    public ResourcePresenter(Activity activity, ResourceProxy resourceProxy){
        this.mActivity = activity;
        this.mResourceProxy = resourceProxy;
        userInfo = HomeWorkApplication.getInstance().getLoginBean().getUserInfo();
    }

    /**
     * videoId is compared with each entry's remarks text, not with the video's own id, to choose
     * which entry starts selected.
     */
    public void initialize(int nodule, final int videoId) {
        LoadingUtils.beforeRequest(mActivity);
        // Stored session cookie, or an empty string if none, sent as a request header.
        final String cookie = (String) SpUtils.get(mActivity, IntentKeys.spName, "cookie", "");
        addDisposable(mResourceProxy.getUnitVideo(cookie, nodule)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<ResourceBean>>() {
                    @Override
                    public void accept(@NonNull Response<ResourceBean> resourceBeanResponse) throws Exception {
                        ResourceBean resourceBean = resourceBeanResponse.body();
                        // Flag 0 shows the data, 1 and 2 show a message and open login, and any
                        // other value changes nothing.
                        switch (resourceBean.getLoginFlag()) {
                            case 0:
                                ResourceBean.NoduleBean noduleBean = resourceBean.getNodule();
                                chapterId = noduleBean.getChapterid();
                                mNoduleId = noduleBean.getNoduleid();
                                resourceList = noduleBean.getList();
                                // An empty list leaves the view untouched, and selectPosition
                                // stays as it was.
                                if (!resourceList.isEmpty()) {
                                    //返回数据正确后,设置选中焦点
                                    ResourceBean.NoduleBean.ListBean.VideoBean selectVideo = null;//初始化一个NodeBean做为选择播放对象
                                    int currenPos = 0; //selectPosition不断被修改，只能用一个局部变量来记录位置
                                    selectPosition = 0;
                                    String cataLogName = noduleBean.getName();
                                    int cataLogId = noduleBean.getNoduleid();
                                    String user_id = HomeWorkApplication.getInstance().getLoginBean().getUser_id();
                                    // Local download records for this unit, used to copy download
                                    // state onto the matching videos.
                                    List<Download> downList = DBHelper.getInstance(mActivity).getDownListBycataLogId(user_id, cataLogId);
                                    for (int i = 0; i < resourceList.size(); i++) {
                                        ResourceBean.NoduleBean.ListBean listBean = resourceList.get(i);
                                        ResourceBean.NoduleBean.ListBean.VideoBean video = resourceList.get(i).getVideo();
                                        for (int x = 0; x < downList.size(); x++) {
                                            Download download = downList.get(x);
                                            // A download record's id is the video id as a string,
                                            // e.g. video 1203 matches record "1203"; a match
                                            // copies sizes, state and local path onto the video.
                                            if (String.valueOf(video.getVideoid()).equals(download.getId())) {
                                                video.setCurrentFileSize(download.getCurrentFileSize());
                                                video.setTotalFileSize(download.getTotalFileSize());
                                                video.setDownState(download.getDownState());
                                                video.setLocalPath(download.getLocalPath());
                                            }
                                        }
                                        String remarks = listBean.getRemarks();
                                        // Each matching entry is marked selected; with more than
                                        // one match, the last one decides selectVideo and
                                        // currenPos.
                                        if (remarks.equals(String.valueOf(videoId))) {
                                            selectVideo = video;
                                            video.setSelected(true);
                                            currenPos = i;
                                        }
                                        //填充cataLogName和cataLogId字段提供给Download用
                                        video.setCataLogId(cataLogId);
                                        video.setCataLogName(cataLogName);
                                    }
                                    //传进来的videoId视频为空时，默认取第一个播放视频
                                    if (selectVideo == null) {
                                        // currenPos is still 0 when nothing matched, so this picks
                                        // the first entry.
                                        selectVideo = resourceList.get(currenPos).getVideo();
                                        selectVideo.setSelected(true);
                                    }
                                    selectPosition = currenPos;
                                    // The player is set up before the unit name and the list are
                                    // shown.
                                    view.initVideoView(selectVideo);
                                    view.showCataLogName(noduleBean.getName());
                                    view.showResourceList(resourceList);
                                }
                                break;
                            // Flags 1 and 2 differ only in the message shown before going to
                            // login.
                            case 1:
                                Toast.makeText(mActivity, R.string.clash_str, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(mActivity);
                                break;
                            case 2:
                                Toast.makeText(mActivity, R.string.overtime_str, Toast.LENGTH_LONG).show();
                                LoadingUtils.toLogin(mActivity);
                                break;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any network or parsing failure only shows a toast; the view is not
                        // changed.
                        Toast.makeText(mActivity, R.string.wrong, Toast.LENGTH_LONG).show();
                    }
                }));
    }

    /**
     * Sends the watched position to the server and, once that call emits, sends a video analytics
     * report built from userInfo, chapterId, mNoduleId and the video. A second H5 video report
     * with siteid is started straight away, independent of the first chain, so it goes out even if
     * the record call fails. Neither chain passes a result to the view.
     */
    public void saveVideoRecard(final ResourceBean.NoduleBean.ListBean.VideoBean video, final long record, final String siteid) {
        LoadingUtils.beforeRequest(mActivity);
        String cookie = (String) SpUtils.get(mActivity, IntentKeys.spName, "cookie", "");
        addDisposable(mResourceProxy.saveRecard(cookie, video.getVideoid(), video.getVideoname(), video.getUnitid(), record)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Response<RecordBean>>() {
                    @Override
                    public void accept(@NonNull Response<RecordBean> recordBeanResponse) throws Exception {

                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<Response<RecordBean>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull Response<RecordBean> allDataBeanResponse) throws Exception {
                        return AnalyticsProxySource.getInstance().statisticsVideo(IntentKeys.spName, "9", userInfo.getSchool(), userInfo.getGrade(), userInfo.getClassNo(), userInfo.getUser_id(), userInfo.getFirst_name(),
                                String.valueOf(userInfo.getUser_type()), "观看沛耕精讲视频", "精品课程", String.valueOf(chapterId), String.valueOf(mNoduleId), String.valueOf(video.getUnitid()),
                                String.valueOf(video.getId()), String.valueOf(video.getVideoid()), video.getVideoname(), String.valueOf(record), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                }));

        //大数据上传接口，视频部分针对H5视频进行上传数据
        addDisposable(AnalyticsProxySource.getInstance().statisticsH5Video(IntentKeys.spName, "9", userInfo.getSchool(), userInfo.getGrade(), userInfo.getClassNo(), userInfo.getUser_id(), userInfo.getFirst_name(),
                String.valueOf(userInfo.getUser_type()), "观看沛耕精讲视频", "精品课程", String.valueOf(chapterId), String.valueOf(mNoduleId), String.valueOf(video.getUnitid()),
                String.valueOf(video.getVideoid()), "", "", "", "", siteid, String.valueOf(record))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                }));

    }

    /**
     * Marks the entry at position selected and clears the previous one, then redraws the player
     * with videoBean and the list on the main thread; resourceList must already be loaded.
     */
    public void changeState(ResourceBean.NoduleBean.ListBean.VideoBean videoBean, int position) {
        resourceList.get(position).getVideo().setSelected(true);
        if (selectPosition != null) {
            resourceList.get(selectPosition).getVideo().setSelected(false);
        }
        selectPosition = position;
        addDisposable(Observable.just(videoBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResourceBean.NoduleBean.ListBean.VideoBean>() {
                    @Override
                    public void accept(@NonNull ResourceBean.NoduleBean.ListBean.VideoBean videoBean) throws Exception {
                        view.initVideoView(videoBean);
                        view.showResourceList(resourceList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                }));
    }

    /**
     * Every video whose id string equals the download id gets its path and sizes and is marked
     * complete; the whole list is then redrawn on the main thread.
     */
    public void downComplete(Download download) {
        for (int i = 0; i < resourceList.size(); i++) {
            ResourceBean.NoduleBean.ListBean.VideoBean videoBean = resourceList.get(i).getVideo();
            if (download.getId().equals(String.valueOf(videoBean.getVideoid()))) {
                videoBean.setLocalPath(download.getLocalPath());
                videoBean.setTotalFileSize(download.getTotalFileSize());
                videoBean.setCurrentFileSize(download.getCurrentFileSize());
                videoBean.setDownState(Constant.DOWNCOMPLETE);
            }
        }
        addDisposable(Observable.just(resourceList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ResourceBean.NoduleBean.ListBean>>() {
                    @Override
                    public void accept(@NonNull List<ResourceBean.NoduleBean.ListBean> resourceList) throws Exception {
                        view.showResourceList(resourceList);
                    }
                }));
    }
}
