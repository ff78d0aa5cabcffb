/*
 * Keeps two in-memory lists of a user's downloads, one unfinished and one finished, and pushes
 * them to an OfflineView. loadData must run first: it reads the user id, fills both lists from
 * DownloadDbHelper, and sets the loaded flag; until then onDownloadEvent drops every event.
 * Incoming events either move an entry from the unfinished list to the finished one, or copy
 * progress into the matching unfinished entry. The start, pause and delete actions act on
 * DownloadService, HttpDownManager, the database rows and the cached files, then redraw the lists,
 * the pause/delete buttons and the storage summary. Entries are matched between lists, events and
 * the database by getKey.
 */
package com.misalia.pgmath.offline.task;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.framework.Constant;
import com.misalia.pgmath.framework.DownloadDbHelper;
import com.misalia.pgmath.framework.EventMessage;
import com.misalia.pgmath.framework.download.Download;
import com.misalia.pgmath.framework.download.DownloadService;
import com.misalia.pgmath.framework.download.HttpDownManager;
import com.misalia.pgmath.framework.utils.ApiFileCache;
import com.misalia.pgmath.offline.OfflineView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OfflineTaskPresenter extends BasePresenter<OfflineView> {

    private Activity activity;
    /**
     * Used only for the progress log line in onDownloadEvent.
     */
    private String logTag = "TaskVideoPresenter";

    /**
     * Unfinished entries for the downloading section; loadData replaces this object, and every
     * other method mutates it in place before handing it to the view again.
     */
    private List<Download> downloadingList = new ArrayList<>();

    /**
     * Finished entries; loadData replaces it with the database's finished rows, and completion
     * events append to it.
     */
    private List<Download> finishedList = new ArrayList<>();

    public OfflineTaskPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Two-decimal pattern for megabyte figures, so 1.5 is shown as "1.50".
     */
    private DecimalFormat sizeFormat = new DecimalFormat("0.00");

    /**
     * Set only in loadData's first result consumer, after both the list and the view are filled;
     * an error in that query leaves it false, so download events keep being dropped.
     */
    private boolean loaded = false;

    /**
     * Hands the list to the view on the main thread: an empty list hides the done section,
     * otherwise the section is shown and filled. The storage summary is refreshed right away,
     * because adding or deleting finished downloads changes the downloaded size.
     */
    private void showFinished(List<Download> downloads) {
        addDisposable(
                Observable.just(downloads)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<Download>>() {
                            @Override
                            public void accept(List<Download> downloads) throws Exception {
                                    if (downloads.isEmpty()) {
                                        view.hideDoneLayout();
                                    } else {
                                        view.showDoneLayout();
                                        view.showDownloads(downloads);
                                    }

                            }
                        })
        );
        refreshStorageInfo();
    }


    /**
     * Set by loadData and read by refreshStorageInfo and deleteAllFinished, so those give
     * user-specific results only after loadData has run.
     */
    private String userId;

    /**
     * Same main-thread delivery as showFinished, but for the downloading section and without a
     * storage refresh.
     */
    private void showDownloading(List<Download> downloads) {
        addDisposable(
                Observable.just(downloads)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<Download>>() {
                            @Override
                            public void accept(List<Download> downloads) throws Exception {
                                if (downloads.isEmpty()) {
                                    view.hideDownLayout();
                                } else {
                                    view.showDownLayout();
                                    view.setDownloads(downloads);
                                }
                            }
                        })
        );
    }


    /**
     * Handles an event whose payload is a Download. It first throttles redraws for entries already
     * in the unfinished list. It then branches on the event type: completion moves the entry to
     * the finished list, while NOTDOWNLOADED and DOWNING copy the new figures into the listed
     * entry. Any other type returns without a redraw.
     */
    public void onDownloadEvent(EventMessage eventMessage) {
        if (!loaded)
            return;
        Download download = (Download) eventMessage.getPayload();

        Log.e(logTag, "readSize:" + download.getReadSize() + "---totalSize:" + download.getTotalSize()
                + "---Progress:" + download.getProgress());
        // 已显示过的任务只在进度为5的倍数或状态改变时刷新
        for (int i = 0; i < downloadingList.size(); i++) {
            Download d = downloadingList.get(i);
            if (download.getKey().equals(d.getKey())) {
                {
                    // The first event for a listed entry only marks it updated and passes through.
                    // After that, if the previous state was DOWNING, progress 42 with state
                    // DOWNING returns early, while progress 45, or any change of state, goes on.
                    // Keys not in the list skip this check entirely.
                    if (d.isUpdated()) {
                        if (download.getProgress() % 5 != 0 && download.getState() == d.getState())
                            return;
                    } else
                        d.setUpdated(true);
                    break;
                }
            }
        }
        switch (eventMessage.getType()) {
            // The key check keeps repeated completion events from adding the same download twice
            // to the finished list. The entry is then dropped from the unfinished list, and both
            // sections are redrawn.
            case DOWNCOMPLETE:
                Download download1 = (Download) eventMessage.getPayload();
                boolean inFinish = false;
                for (int i = 0; i < finishedList.size(); i++) {
                    Download d = finishedList.get(i);
                    if (download1.getKey().equals(d.getKey())) {
                        inFinish = true;
                        break;
                    }
                }
                if (!inFinish)
                    finishedList.add(download1);
                showFinished(finishedList);

                for (int i = 0; i < downloadingList.size(); i++) {
                    Download d = downloadingList.get(i);
                    if (download1.getKey().equals(d.getKey())) {
                        downloadingList.remove(i);
                    }
                }

                break;
            // Copies only progress, state and read size into the listed entry with the same key. A
            // payload whose key is not listed changes nothing, so this path never adds rows.
            case NOTDOWNLOADED:
            case DOWNING:
                Download downloading = (Download) eventMessage.getPayload();
                if (downloading == null)
                    return;

                for (int i = 0; i < downloadingList.size(); i++) {
                    Download d = downloadingList.get(i);
                    if (downloading.getKey().equals(d.getKey())) {
                        d.setProgress(downloading.getProgress());
                        d.setState(downloading.getState());
                        d.setReadSize(downloading.getReadSize());
                    }
                }
                break;
            default:
                return;
        }
        // Reached only by the two handled branches, since the default branch returns.
        showDownloading(downloadingList);

    }

    /**
     * Marks the download DOWNING and passes it to DownloadService as the "download" extra. The
     * listed entry with the same key is set DOWNING too, so the redraw shows the new state even
     * when the argument is a separate object. The buttons switch to pause without consulting
     * HttpDownManager.
     */
    public void startDownload(Download download, int position) {

        download.setState(Constant.DOWNING);
        Intent intent = new Intent(activity, DownloadService.class);
        intent.putExtra("download", download);
        activity.startService(intent);
        for (int i = 0; i < downloadingList.size(); i++) {
            Download d = downloadingList.get(i);
            if (download.getKey().equals(d.getKey()))
                d.setState(Constant.DOWNING);
        }
        showDownloading(downloadingList);
        view.hideDeleteButton();
        view.showPauseButton();
    }

    /**
     * For each entry, the transfer is stopped by key, but the saved file is deleted only when the
     * database row was removed. The list is cleared in every case, and refreshButtons then reads
     * HttpDownManager's current count.
     */
    public void deleteAllDownloading() {
        for (int i = 0; i < downloadingList.size(); i++) {
            Download mDownloadInfo = downloadingList.get(i);
            HttpDownManager.getInstance().disposeByKey(mDownloadInfo.getKey());
            if (DownloadDbHelper.getInstance(activity).deleteDownload(mDownloadInfo.getUserId(),
                    mDownloadInfo.getKey())) {
                ApiFileCache.deleteFile(mDownloadInfo.getSavePath());
            }
        }
        downloadingList.clear();
        showDownloading(downloadingList);
        refreshButtons();
    }

    /**
     * The database row is deleted first. Only if that succeeds is the first matching finished
     * entry removed and its file deleted; the redraw through showFinished also refreshes the
     * storage size.
     */
    public void deleteFinished(Download download, int position) {
        if (DownloadDbHelper.getInstance(activity).deleteDownload(download.getUserId(),
                download.getKey())) {
            int i = 0;
            for (; i < finishedList.size(); i++) {
                Download mDownloadInfo = finishedList.get(i);
                if (mDownloadInfo.getKey() == download.getKey()) {
                    finishedList.remove(i);
                    ApiFileCache.deleteFile(mDownloadInfo.getSavePath());
                    break;
                }

            }
            showFinished(finishedList);
        }
    }

    /**
     * Files are deleted and rows removed under the stored userId rather than each entry's own
     * getUserId, whatever the database result; then the list is cleared.
     */
    public void deleteAllFinished() {
        for (Download mDownloadInfo : finishedList) {
            ApiFileCache.deleteFile(mDownloadInfo.getSavePath());
            DownloadDbHelper.getInstance(activity).deleteDownload(
                    userId, mDownloadInfo.getKey());
        }
        finishedList.clear();
        showFinished(finishedList);
    }

    /**
     * Removes by position, so position must index downloadingList as it is now. If the database
     * delete fails, the entry stays listed, although its transfer has already been stopped.
     */
    public void deleteDownloading(Download download, int position) {
        HttpDownManager.getInstance().disposeByKey(download.getKey());
        if (DownloadDbHelper.getInstance(activity).deleteDownload(download.getUserId(),
                download.getKey())) {
            downloadingList.remove(position);
            ApiFileCache.deleteFile(download.getSavePath());
        }
        refreshButtons();
        showDownloading(downloadingList);
    }

    /**
     * disposeNonNumericKeys stops the same set of transfers that refreshButtons counts. After a
     * 500 ms wait on the calling thread, every unfinished entry is marked NOTDOWNLOADED and saved,
     * so a later loadData reads them as paused.
     */
    public void pauseAll() {
        HttpDownManager.getInstance().disposeNonNumericKeys();
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < downloadingList.size(); i++) {
            Download d = downloadingList.get(i);
            d.setState(Constant.NOTDOWNLOADED);
            DownloadDbHelper.getInstance(activity).saveOrUpdate(d);
        }
        showDownloading(downloadingList);
        refreshButtons();
    }

    /**
     * Stops one transfer, then saves only the first listed entry with the same key as
     * NOTDOWNLOADED.
     */
    public void pauseDownload(Download download, int position) {
        HttpDownManager.getInstance().disposeByKey(download.getKey());
        for (int i = 0; i < downloadingList.size(); i++) {
            Download d = downloadingList.get(i);
            if (d.getKey().equals(download.getKey())) {
                d.setState(Constant.NOTDOWNLOADED);
                DownloadDbHelper.getInstance(activity).saveOrUpdate(d);
                break;
            }
        }
        refreshButtons();
        showDownloading(downloadingList);
    }

    /**
     * Runs two queries for the current user: unfinished rows of type 2, and type 2 rows with state
     * 1 for the finished section. Rows stored as DOWNING are shown as NOTDOWNLOADED in memory
     * only; the change is not written back. The completion action refreshes the buttons once the
     * first query has been delivered.
     */
    public void loadData() {
        userId = HomeWorkApplication.getInstance().getLoginBean().getUser_id();

        addDisposable(Observable.just(DownloadDbHelper.getInstance(activity).queryUnfinished(userId, 2))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Download>>() {
                    @Override
                    public void accept(List<Download> downloads) throws Exception {
                        downloadingList = downloads;
                        for (Download d : downloadingList) {
                            if (d.getState() == Constant.DOWNING)
                                d.setState(Constant.NOTDOWNLOADED);
                        }

                        if (downloads.isEmpty()) {
                            view.hideDownLayout();

                        } else {
                            view.showDownLayout();
                            view.setDownloads(downloadingList);
                        }
                        loaded = true;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }, new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        refreshButtons();
                    }
                }));
        addDisposable(
                Observable.just(DownloadDbHelper.getInstance(activity).queryByTypeAndState(userId, 2, 1))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<Download>>() {
                            @Override
                            public void accept(List<Download> downloads) throws Exception {
                                finishedList = downloads;
                                if (downloads.isEmpty()) {
                                    view.hideDoneLayout();
                                } else {
                                    view.showDoneLayout();
                                    view.showDownloads(downloads);
                                }
                            }
                        })
        );

        // Read right away; it does not wait for either subscription.
        refreshStorageInfo();
    }


    /**
     * The count is HttpDownManager's global count of non-numeric keys, not the size of
     * downloadingList. A nonzero count shows pause and hides delete; zero shows delete and hides
     * pause.
     */
    public void refreshButtons() {
        int downloading = HttpDownManager.getInstance().countNonNumericKeys();
        if (downloading != 0) {
            view.hideDeleteButton();
            view.showPauseButton();
        } else {
            view.showDeleteButton();
            view.hidePauseButton();
        }
    }

    /**
     * The downloaded size in bytes is divided by 1048576, so 5242880 bytes is shown as "5.00M".
     * The free-space string is shown exactly as ApiFileCache returns it.
     */
    public void refreshStorageInfo() {
        long size = DownloadDbHelper.getInstance(activity).getDownloadedSize(userId);
        String mDownloadSize = sizeFormat.format(size / (1024 * 1024f));
        String mFreeSpace = ApiFileCache.getFreeSpace(activity);
        view.showDiskInfo(mDownloadSize + "M", mFreeSpace);
    }

}
