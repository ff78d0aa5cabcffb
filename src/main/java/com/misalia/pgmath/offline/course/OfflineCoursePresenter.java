/*
 * Presents one user's offline downloads in two lists, unfinished transfers and finished courses,
 * plus a disk-usage line. loadData reads both lists from DownloadDbHelper and fills the view on
 * the main thread. It also sets loaded, after which onDownloadEvent applies progress events to the
 * in-memory downloads list. The pause, restart and delete methods stop transfers through
 * HttpDownManager and change files and database rows. They then either redraw from memory through
 * showDownloads or reload everything through loadData. The downloads and doneCourses fields are
 * shared by all of these methods, and every path ends in calls on the attached view.
 */
package com.misalia.pgmath.offline.course;

import android.app.Activity;
import android.content.Intent;

import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.beans.CourseDoneBean;
import com.misalia.pgmath.framework.Constant;
import com.misalia.pgmath.framework.DownloadDbHelper;
import com.misalia.pgmath.framework.EventMessage;
import com.misalia.pgmath.framework.download.Download;
import com.misalia.pgmath.framework.download.DownloadService;
import com.misalia.pgmath.framework.download.HttpDownManager;
import com.misalia.pgmath.framework.utils.ApiFileCache;
import com.misalia.pgmath.offline.OfflineView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives an OfflineView, the same interface TaskVideoFragment implements, so it controls both list
 * contents and which buttons are visible.
 */
public class OfflineCoursePresenter extends BasePresenter<OfflineView> {
    private Activity activity;
    /**
     * Unfinished downloads, replaced as a whole by loadData and then edited in place. The same
     * list object is handed to the view, so edits appear once showDownloads redraws.
     */
    private List<Download> downloads = new ArrayList<>();
    /**
     * Finished courses in the order the view shows them. removeDoneCourse indexes into this list,
     * so it must stay in step with the displayed list.
     */
    private List<CourseDoneBean> doneCourses = new ArrayList<>();
    /**
     * Gives the megabyte figure in updateDiskInfo exactly two decimals.
     */
    private DecimalFormat sizeFormat = new DecimalFormat("0.00");
    private String userId;
    /**
     * Stays false until loadData's first result reaches the main thread. Until then
     * onDownloadEvent drops events, because downloads still holds the empty starting list.
     */
    private boolean loaded = false;

    public OfflineCoursePresenter(Activity activity) {
        this.activity = activity;
        HomeWorkApplication.getInstance();
        // The user id is read once, and every query, delete and size lookup in this class is
        // scoped to it.
        userId = HomeWorkApplication.getLoginBean().getUser_id();
    }

    public void loadData() {
        // Observable.just evaluates its argument at once, so queryUnfinished runs on the calling
        // thread and subscribeOn only moves the emission. The unfinished list is shown first; then
        // the done courses are queried on the io scheduler and shown on the main thread.
        Disposable disposable = Observable.just(DownloadDbHelper.getInstance(activity).queryUnfinished(userId, 1))
                .subscribeOn(Schedulers.io())   //指定他的任务所在线程
                .observeOn(AndroidSchedulers.mainThread())      //指定他的结果观察线程
                .doOnNext(new Consumer<List<Download>>() {
                    @Override
                    public void accept(List<Download> downloads) throws Exception {
                        OfflineCoursePresenter.this.downloads = downloads;
                        // 重新载入时把状态为0的任务置为暂停(-2)
                        for (Download download : OfflineCoursePresenter.this.downloads) {
                            if (download.getState() == Constant.DOWNING) {
                                download.setState(Constant.NOTDOWNLOADED);
                            }
                        }
                        if (downloads.isEmpty()) {
                            view.hideDownLayout();
                        } else {
                            view.showDownLayout();
                            view.setDownloads(OfflineCoursePresenter.this.downloads);
                        }
                        // Set only after downloads has been replaced, so event handling starts on
                        // the fresh list.
                        loaded = true;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<List<Download>, ObservableSource<List<CourseDoneBean>>>() {
                    @Override
                    public ObservableSource<List<CourseDoneBean>> apply(List<Download> downloads) throws Exception {
                        // Runs on the io scheduler set just above; the incoming list is not used
                        // here.
                        return Observable.just(DownloadDbHelper.getInstance(activity).queryCourseDone(userId));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CourseDoneBean>>() {
                    @Override
                    public void accept(List<CourseDoneBean> courseDoneBeans) throws Exception {
                        doneCourses = courseDoneBeans;
                        if (doneCourses.isEmpty()) {
                            view.hideDoneLayout();
                        } else {
                            view.showDoneLayout();
                            view.showDoneCourses(doneCourses);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // An error from either query ends the chain here, and neither list nor layout
                    // is changed.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
        addDisposable(disposable);
        // Runs synchronously right after subscribing, not after the lists arrive, so it reflects
        // the database at the moment of the call.
        updateDiskInfo();

    }

    /**
     * Posts a list to the main thread and shows it, or hides the whole section when the list is
     * empty. Used after in-memory edits instead of a full reload.
     */
    private void showDownloads(List<Download> downloads) {
        Disposable disposable = Observable.just(downloads)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Download>>() {
                    @Override
                    public void accept(List<Download> newlist) throws Exception {
                        if (newlist.isEmpty()) {
                            view.hideDownLayout();
                        } else {
                            view.showDownLayout();
                            view.setDownloads(newlist);
                        }
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Same as showDownloads, but for the finished section. The disk line is also refreshed, on the
     * caller's thread.
     */
    private void showDoneCourses(List<CourseDoneBean> doneCourses) {
        Disposable disposable = Observable.just(doneCourses)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CourseDoneBean>>() {
                    @Override
                    public void accept(List<CourseDoneBean> courseDoneBeans) throws Exception {
                        if (courseDoneBeans.isEmpty()) {
                            view.hideDoneLayout();
                        } else {
                            view.showDoneLayout();
                            view.showDoneCourses(courseDoneBeans);
                        }
                    }
                });
        addDisposable(disposable);
        updateDiskInfo();
    }

    /**
     * 删除下载完成的课程
     *
     * @param index
     */

    public void removeDoneCourse(int index) {
        // index comes from the view's done list and must be a valid position in doneCourses.
        CourseDoneBean courseDone = doneCourses.get(index);
        List<Download> downloads = DownloadDbHelper.getInstance(activity).queryByCatalog(userId, courseDone.getCataLogId());
        // Deletes every file and row in the catalog, whatever its download state, stopping a
        // running transfer first; both lists and the disk line are then reloaded (loadData).
        for (Download download : downloads) {
            HttpDownManager.getInstance().disposeByKey(download.getKey());
            ApiFileCache.deleteFile(download.getSavePath());
            DownloadDbHelper.getInstance(activity).deleteDownload(download.getUserId(), download.getKey());
        }
        doneCourses.remove(index);
        loadData();
    }

    public void onDownloadEvent(EventMessage eventMessage) {
        // Events that arrive before the first load are discarded, not queued.
        if (!loaded) {
            return;
        }
        // The payload is read as a Download, and it is matched to a row by URL, not by key.
        Download downloadEntry = (Download) eventMessage.getPayload();
        for (int i = 0; i < downloads.size(); i++) {
            Download entry = downloads.get(i);
            if (downloadEntry.getUrl().equals(entry.getUrl())) {
                // After the first event for a URL, only progress that is a multiple of 5 or a changed
                // state gets through; for example 37 is dropped and 40 refreshes. This limits list
                // redraws.
                // The first event always passes so that the row updates at once.
                if (entry.isRefreshed()) {
                    if (downloadEntry.getProgress() % 5 != 0 && downloadEntry.getState() == entry.getState()) {
                        return;
                    }
                } else {
                    entry.setRefreshed(true);
                }
                // Stops at the first row with this URL. An event whose URL is not in the list
                // skips throttling and goes straight to the switch.
                break;
            }
        }
        switch (eventMessage.getType()) {
            case NOTDOWNLOADED:
            case DOWNING: {
                Download download = (Download) eventMessage.getPayload();
                if (download == null) {
                    return;
                }
                // There is no break here, so every row with this URL takes the new progress, state
                // and read length.
                for (int i = 0; i < downloads.size(); i++) {
                    Download entry = downloads.get(i);
                    if (download.getUrl().equals(entry.getUrl())) {
                        entry.setProgress(download.getProgress());
                        entry.setState(download.getState());
                        entry.setReadLength(download.getReadLength());
                    }
                }
            }
            break;
            case DOWNCOMPLETE: {
                Download download = (Download) eventMessage.getPayload();
                // Queries the database on the calling thread, keeps the done courses (the delete
                // methods read them) and refreshes their list and the disk info.
                showDoneCourses(doneCourses = DownloadDbHelper.getInstance(activity).queryCourseDone(userId));
                for (int i = 0; i < downloads.size(); i++) {
                    Download dbEntry = downloads.get(i);
                    if (download.getUrl().equals(dbEntry.getUrl())) {
                        downloads.remove(i);
                    }
                }
            }
            break;
            default:
                // Any other event type returns without redrawing.
                return;
        }
        // The list is redrawn once for each event that gets past the throttle.
        showDownloads(downloads);
    }

    /**
     * Marks the passed object as downloading and hands it to DownloadService in the "download"
     * extra. The list entry with the same URL is marked separately, since it need not be the same
     * object.
     */
    public void restartDownload(Download download, int position) {
        download.setState(Constant.DOWNING);
        Intent intent = new Intent(activity, DownloadService.class);
        intent.putExtra("download", download);
        activity.startService(intent);
        for (int i = 0; i < downloads.size(); i++) {
            Download downloadEntry = downloads.get(i);
            if (download.getUrl().equals(downloadEntry.getUrl())) {
                downloadEntry.setState(Constant.DOWNING);
            }
        }
        showDownloads(downloads);
        // Shows the pause button directly rather than asking HttpDownManager as updateButtons
        // does.
        view.hideDeleteButton();
        view.showPauseButton();
    }

    /**
     * 删除对应下载
     *
     * @param download download
     * @param position position
     */
    public void deleteDownload(Download download, int position) {
        // The transfer is stopped before its row and file go. The list entry at position and the
        // file are removed only if the database delete succeeded; otherwise the row stays visible.
        HttpDownManager.getInstance().disposeByKey(download.getKey());
        if (DownloadDbHelper.getInstance(activity).deleteDownload(download.getUserId(), download.getKey())) {
            downloads.remove(position);
            ApiFileCache.deleteFile(download.getSavePath());
        }
        updateButtons();
        showDownloads(downloads);
    }

    public void deleteAllDoneCourses() {
        for (CourseDoneBean course : doneCourses) {
            List<Download> downloads = DownloadDbHelper.getInstance(activity).queryByCatalog(userId, course.getCataLogId());
            for (Download downloadObj : downloads) {
                HttpDownManager.getInstance().disposeByKey(downloadObj.getKey());
                ApiFileCache.deleteFile(downloadObj.getSavePath());
                DownloadDbHelper.getInstance(activity).deleteDownload(downloadObj.getUserId(), downloadObj.getKey());
            }
        }
        doneCourses.clear();
        loadData();
    }

    public void pauseDownload(Download download, int index) {
        // Stops the transfer, then marks the first row with the same URL as not downloaded. The
        // row is saved so that a later reload keeps it paused.
        HttpDownManager.getInstance().disposeByKey(download.getKey());
        for (int i = 0; i < downloads.size(); i++) {
            Download downloadObj = downloads.get(i);
            if (downloadObj.getUrl().equals(download.getUrl())) {
                downloadObj.setState(Constant.NOTDOWNLOADED);
                DownloadDbHelper.getInstance(activity).saveOrUpdate(downloadObj);
                break;
            }
        }
        updateButtons();
        showDownloads(downloads);
    }

    public void pauseAll() {
        // Every listed row is marked not downloaded and saved, whatever its current state.
        HttpDownManager.getInstance().disposeNumericKeys();
        for (int i = 0; i < downloads.size(); i++) {
            Download entity = downloads.get(i);
            entity.setState(Constant.NOTDOWNLOADED);
            DownloadDbHelper.getInstance(activity).saveOrUpdate(entity);
        }
        showDownloads(downloads);
        updateButtons();
    }

    public void updateButtons() {
        // The pause and delete-all buttons are shown one at a time: pause while the manager counts
        // any numeric key, delete-all when the count is zero.
        if (HttpDownManager.getInstance().countNumericKeys() != 0) {
            view.hideDeleteButton();
            view.showPauseButton();
        } else {
            view.showDeleteButton();
            view.hidePauseButton();
        }
    }

    public void deleteAllDownloads() {
        // A file is deleted only when its database row was deleted. The list is cleared either
        // way.
        for (int i = 0; i < downloads.size(); i++) {
            Download download = downloads.get(i);
            HttpDownManager.getInstance().disposeByKey(download.getKey());
            if (DownloadDbHelper.getInstance(activity).deleteDownload(download.getUserId(), download.getKey())) {
                ApiFileCache.deleteFile(download.getSavePath());
            }
        }
        downloads.clear();
        showDownloads(downloads);
        updateButtons();
    }


    public void updateDiskInfo() {
        long downloadedSize = DownloadDbHelper.getInstance(activity).getDownloadedSize(userId);
        // Dividing by 1024f * 1024f gives megabytes as a float. For example, 5,242,880 bytes shows
        // as "5.00" and 1,572,864 bytes as "1.50", before the "M" is added.
        String downloadSize = sizeFormat.format(downloadedSize / (1024f * 1024f));
        String freeSpace = ApiFileCache.getFreeSpace(activity);
        // The free-space string comes from ApiFileCache as is; only the download size gets a unit
        // here.
        view.showDiskInfo(downloadSize + "M", freeSpace);
    }
}
