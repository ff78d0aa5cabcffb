/*
 * Keeps the offline course screen in step with the download database and live download events for
 * the logged-in user. initialize loads the unfinished downloads into mDownList, then the finished
 * catalogues into mDoneList, and shows disk usage. downEvent then updates mDownList from progress
 * events and removes finished tasks. The delete, pause and continue actions stop or start
 * transfers through HttpDownManager and DownloadService, update DBHelper and the local files, then
 * redraw the lists and the delete-all or pause-all buttons. Both lists are changed in place and
 * the same objects are handed to the view.
 */
package com.misalia.pgmath.offline.course;

import android.app.Activity;
import android.content.Intent;

import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.framework.Constant;
import com.misalia.pgmath.framework.DBHelper;
import com.misalia.pgmath.framework.EventMessage;
import com.misalia.pgmath.framework.download.Download;
import com.misalia.pgmath.framework.download.DownloadService;
import com.misalia.pgmath.framework.download.HttpDownManager;
import com.misalia.pgmath.framework.utils.ApiFileCache;
import com.misalia.pgmath.offline.OffLineView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CourseVideoPresenter extends BasePresenter<OffLineView> {


    private Activity mActivity;
    /**
     * Holds the unfinished downloads. initialize replaces it once; after that it is changed in
     * place.
     */
    private List<Download> mDownList = new ArrayList<>();

    /**
     * Holds the finished catalogues; delDoneItem takes positions in this list.
     */
    private List<CourseDoneBean> mDoneList = new ArrayList<>();
    /**
     * Formats megabyte figures with two decimals.
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    private String userId;
    /**
     * Set once the first unfinished list is on screen. downEvent ignores events before that, so it
     * never updates a list that initialize is about to replace.
     */
    private boolean downListInit = false;

    public CourseVideoPresenter(Activity mActivity) {
        this.mActivity = mActivity;
        // Reads the user from the application's login bean, so a login must have succeeded before
        // this presenter is built.
        userId = HomeWorkApplication.getInstance().getLoginBean().getUser_id();

    }

    /**
     * Observable.just runs the first DBHelper query at once on the calling thread; the schedulers
     * only apply to the later steps. The finished catalogues are queried only after the unfinished
     * list has been shown.
     */
    public void initialize() {
        //下载列表
        addDisposable(Observable.just(DBHelper.getInstance(mActivity).getUnfinishedDownList(userId, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<List<Download>>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull List<Download> downloads) throws Exception {
                        mDownList = downloads;
                        // Tasks left in state 0 are marked as -2
                        for (Download down : mDownList) {
                            // A task stored as DOWNING is shown as NOTDOWNLOADED, so the user
                            // resumes it with continueTask. This change is kept in memory only and
                            // is not written to DBHelper.
                            if (down.getDownState() == Constant.DOWNING) {
                                down.setDownState(Constant.NOTDOWNLOADED);
                            }
                        }
                        if (downloads.isEmpty()) {
                            view.hideDownLayout();
                        } else {
                            view.showDownLayout();
                            view.showDownList(mDownList);
                        }
                        downListInit = true;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<List<Download>, ObservableSource<List<CourseDoneBean>>>() {
                    @Override
                    public ObservableSource<List<CourseDoneBean>> apply(@io.reactivex.annotations.NonNull List<Download> downloads) throws Exception {
                       // Runs on IO because of the observeOn before the flatMap; the incoming
                       // unfinished list is not used.
                       return Observable.just(DBHelper.getInstance(mActivity).getCourseDoneList(userId));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CourseDoneBean>>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull List<CourseDoneBean> courseDoneList) throws Exception {
                        mDoneList = courseDoneList;
                        if (mDoneList.isEmpty()) {
                            view.hideDoneLayout();
                        } else {
                            view.showDoneLayout();
                            view.showCourseDoneList(mDoneList);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors from either query are dropped here, and the layouts stay as they were
                    // last set.
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }));
        // Runs before the lists arrive; its database read happens synchronously on the caller's
        // thread.
        showDiskInfo();//展示硬盘信息
    }

    public void showDiskInfo() {
        long downComleteTotal = DBHelper.getInstance(mActivity).getComleteTotalSize(userId);
        // Float division keeps partial megabytes. Example: 3,670,016 bytes gives 3.5, which is
        // shown as "3.50M".
        String existsSize = df.format(downComleteTotal / (1024f * 1024f));
        String sdAvailableSize = ApiFileCache.getFreeSpace(mActivity);
        view.showDiskInfo(existsSize + "M", sdAvailableSize);
    }

    //展示下载列表
    private void showDownList(List<Download> downList) {
        // Posts the redraw to the main thread, so this can be called from any thread.
        addDisposable(Observable.just(downList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Download>>() {
                    @Override
                    public void accept(@NonNull List<Download> downloads) throws Exception {
                        if (downloads.isEmpty()) {
                            view.hideDownLayout();
                        } else {
                            view.showDownLayout();
                            view.showDownList(downloads);
                        }
                    }
                }));
    }

    //下载事件
    public void downEvent(EventMessage eventAction) {
        if (!downListInit) {
            return;
        }
        Download targetDown = (Download) eventAction.getPayload();
        // Throttle: once a task has been seen, an event is dropped when its progress is not a
        // multiple of 5 and its state has not changed. The first event for each task only marks it
        // init and then goes through. Example: progress 42 with the same state is skipped; 45, or
        // any change of state, is handled.
        for (int i = 0; i < mDownList.size(); i++) {
            Download download = mDownList.get(i);
            if (targetDown.getId().equals(download.getId())) {
                if (download.isInit()) {
                    if (targetDown.getProgress() % 5 != 0
                            && targetDown.getDownState() == download.getDownState()) {
                        return;
                    }
                } else {
                    download.setInit(true);
                }
                break;
            }
        }
        // Event types other than these three are ignored.
        switch (eventAction.getType()) {
            case DOWNCOMPLETE://下载完成
                Download doneload = (Download) eventAction.getPayload();
                // Reads the finished catalogues again from the database, and showDoneList also
                // refreshes the disk info.
                showDoneList(DBHelper.getInstance(mActivity).getCourseDoneList(userId));
                for (int i = 0; i < mDownList.size(); i++) {
                    if (doneload.getId().equals(mDownList.get(i).getId())) {
                        mDownList.remove(i);
                    }
                }
                showDownList(mDownList);
                break;
            case DOWNING://下载中
            case NOTDOWNLOADED:
                Download download = (Download) eventAction.getPayload();
                if (download != null) {
                    for (int i = 0; i < mDownList.size(); i++) {
                        Download down = mDownList.get(i);
                        if (download.getId().equals(down.getId())) {
                            // Copies only progress, state and current size onto the list entry, so
                            // the entry object the view holds stays the same.
                            down.setProgress(download.getProgress());
                            down.setDownState(download.getDownState());
                            down.setCurrentFileSize(download.getCurrentFileSize());
                        }
                    }
                    showDownList(mDownList);
                }
                break;
        }
    }

    /**
     * The parameter hides the field of the same name, so the list passed in is what gets shown.
     * Disk info is refreshed afterwards because the finished sizes may have changed.
     */
    private void showDoneList(List<CourseDoneBean> mDoneList) {
        addDisposable(Observable.just(mDoneList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CourseDoneBean>>() {
                    @Override
                    public void accept(@NonNull List<CourseDoneBean> downloads) throws Exception {
                        if (downloads.isEmpty()) {
                            view.hideDoneLayout();
                        } else {
                            view.showDoneLayout();
                            view.showCourseDoneList(downloads);
                        }
                    }
                }));
        showDiskInfo();
    }

    //全部删除事件
    public void allDel() {
        // For each task: stop its transfer, delete its database row, and delete the local file
        // only when the row deletion reports success.
        for (int i = 0; i < mDownList.size(); i++) {
            Download download = mDownList.get(i);
            HttpDownManager.getInstance().disposeByKey(download.getId());
            boolean flag = DBHelper.getInstance(mActivity).delItem(download.getUserId(), download.getId());
            if (flag) {
                ApiFileCache.deleteFile(download.getLocalPath());
            }
        }
        mDownList.clear();
        showDownList(mDownList);
        // The button state is read from HttpDownManager after all transfers have been stopped.
        showDelOrPause();
    }

    //全部暂停事件
    public void allPuase() {
        // Stops every transfer with a numeric key in one call. Each listed task is then marked
        // NOTDOWNLOADED and saved, so the paused state is still there after a reload.
        HttpDownManager.getInstance().disposeNumericKeys();
        for (int i = 0; i < mDownList.size(); i++) {
            Download down = mDownList.get(i);
            down.setDownState(Constant.NOTDOWNLOADED);
            DBHelper.getInstance(mActivity).insertOrUpdate(down);
        }
        showDownList(mDownList);
        showDelOrPause();
    }

    /**
     * position must match the order of mDownList. The entry is removed from the list only if the
     * database delete succeeded.
     */
    public void delTask(Download download, int position) {
        HttpDownManager.getInstance().disposeByKey(download.getId());
        boolean flag = DBHelper.getInstance(mActivity).delItem(download.getUserId(), download.getId());
        if (flag) {
            mDownList.remove(position);
            ApiFileCache.deleteFile(download.getLocalPath());
        }
        showDelOrPause();
        showDownList(mDownList);
    }

    public void continueTask(Download download, int position) {
        // The argument is marked DOWNING before it goes into the intent, so DownloadService
        // receives it in that state. The list entry with the same id is marked as well.
        download.setDownState(Constant.DOWNING);
        Intent intent = new Intent(mActivity, DownloadService.class);
        intent.putExtra("download", download);
        mActivity.startService(intent);
        for (int i = 0; i < mDownList.size(); i++) {
            Download down = mDownList.get(i);
            if (download.getId().equals(down.getId())) {
                down.setDownState(Constant.DOWNING);
            }
        }
        showDownList(mDownList);
        // Switches the buttons straight to pause-all mode without asking HttpDownManager.
        view.hideAllDel();
        view.showAllPuase();
    }

    public void pauseTask(Download download, int position) {
        // Stops only this task's transfer. The first list entry with the same id is marked
        // NOTDOWNLOADED and saved.
        HttpDownManager.getInstance().disposeByKey(download.getId());
        for (int i = 0; i < mDownList.size(); i++) {
            Download down = mDownList.get(i);
            if (down.getId().equals(download.getId())) {
                down.setDownState(Constant.NOTDOWNLOADED);
                DBHelper.getInstance(mActivity).insertOrUpdate(down);
                break;
            }
        }
        showDelOrPause();
        showDownList(mDownList);
    }

    public void showDelOrPause() {
        // Any running transfer with a numeric key shows pause-all and hides delete-all; with none
        // running, delete-all is offered instead.
        if (HttpDownManager.getInstance().countNumericKeys() != 0) {
            view.hideAllDel();
            view.showAllPuase();
        } else {
            view.showAllDel();
            view.hideAllPuase();
        }
    }

    //删除整个章节
    public void allDelDone() {
        // For each finished catalogue, looks up its downloads by catalogue id, deletes each local
        // file and then its row. The result of delItem is not checked here.
        for (CourseDoneBean courseDoneBean : mDoneList) {
            List<Download> downLoadList = DBHelper.getInstance(mActivity).getDownListBycataLogId(userId, courseDoneBean.getCataLogId());
            for (Download download : downLoadList) {
                ApiFileCache.deleteFile(download.getLocalPath());
                DBHelper.getInstance(mActivity).delItem(download.getUserId(), download.getId());
            }
        }
        mDoneList.clear();
        showDoneList(mDoneList);
    }

    //删除某个章节
    public void delDoneItem(int position) {
        // position indexes mDoneList, so it must match the order the view shows.
        CourseDoneBean courseDoneBean = mDoneList.get(position);
        List<Download> downLoadList = DBHelper.getInstance(mActivity).getDownListBycataLogId(userId, courseDoneBean.getCataLogId());
        for (Download download : downLoadList) {
            ApiFileCache.deleteFile(download.getLocalPath());
            DBHelper.getInstance(mActivity).delItem(download.getUserId(), download.getId());
        }
        mDoneList.remove(position);
        showDoneList(mDoneList);
    }
}
