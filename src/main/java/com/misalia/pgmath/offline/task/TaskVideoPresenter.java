/*
 * Drives the offline video download screen: it loads the user's unfinished and completed download
 * records from the local database, keeps them in two in-memory lists, and pushes each list to the
 * view, hiding a section when its list is empty. Download events go to downEvent, which updates
 * the matching unfinished item and, on completion, moves it into the completed list. User actions
 * such as continue, pause, delete, pause all and delete all change the download manager, the
 * database and the lists, then redraw through showDownList and showDoneList, which deliver on the
 * main thread. initialize must run first, since downEvent ignores events until the unfinished list
 * has loaded.
 */
package com.misalia.pgmath.offline.task;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TaskVideoPresenter extends BasePresenter<OffLineView> {

    private String TAG = "TaskVideoPresenter";
    private String userId;
    private Activity mActivity;
    /**
     * Unfinished items shown in the upper section; replaced by the loaded list in initialize, then
     * edited in place by events and user actions.
     */
    private List<Download> mDownList = new ArrayList<>();
    /**
     * Completed items shown in the lower section; items finished by downEvent are added here by
     * id.
     */
    private List<Download> mDoneList = new ArrayList<>();
    /**
     * Formats megabytes with two decimals, e.g. 5242880 bytes gives 5242880/1024/1024 = 5.0, shown
     * as "5.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Stays false until the unfinished list has been delivered; until then downEvent drops every
     * event instead of matching it against the empty starting list.
     */
    private boolean downListInit = false;

    public TaskVideoPresenter(Activity activity){
        this.mActivity = activity;
    }

    public void initialize() {
        // userId must be set before the queries below and before showDiskInfo, which all read it.
        userId = HomeWorkApplication.getInstance().getLoginBean().getUser_id();
        addDisposable(Observable.just(DBHelper.getInstance(mActivity).getUnfinishedDownList(userId, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Download>>() {
                    @Override
                    public void accept(@NonNull List<Download> downloads) throws Exception {
                        mDownList = downloads;
                        // A record stored as downloading is shown as not downloaded; only the
                        // in-memory copy changes, the database row is left as stored.
                        for(Download down : mDownList){
                            if (down.getDownState() == Constant.DOWNING){
                                down.setDownState(Constant.NOTDOWNLOADED);
                            }
                        }
                        if (downloads.isEmpty()){
                            view.hideDownLayout();
                        }else {
                            view.showDownLayout();
                            view.showDownList(mDownList);
                        }
                        // From here on downEvent applies incoming events.
                        downListInit = true;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                }, new Action() {
                    // Runs once the single list has been delivered, so the button choice is made
                    // after the list is on screen.
                    @Override
                    public void run() throws Exception {
                        //判断是显示删除或暂停全部
                        showDelOrPause();
                    }
                }));
        // Completed records for the user, shown or hidden the same way as the unfinished ones.
        addDisposable(Observable.just(DBHelper.getInstance(mActivity).getDownList(userId, 2, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Download>>() {
                    @Override
                    public void accept(@NonNull List<Download> downloads) throws Exception {
                        mDoneList = downloads;
                        if (downloads.isEmpty()){
                            view.hideDoneLayout();
                        }else {
                            view.showDoneLayout();
                            view.showDoneList(downloads);
                        }
                    }
                }));
        showDiskInfo();
    }

    /**
     * 显示磁盘信息
     */
    public void showDiskInfo(){
        long downComleteTotal =  DBHelper.getInstance(mActivity).getComleteTotalSize(userId);
        // Bytes to megabytes, e.g. 15728640 bytes gives 15728640/1024/1024 = 15.0, shown as
        // "15.00M".
        String existsSize = df.format(downComleteTotal/1024f/1024f);
        String sdAvailableSize = ApiFileCache.getFreeSpace(mActivity);
        view.showDiskInfo(existsSize+"M", sdAvailableSize);
    }

    /**
     * 下载事件
     * @param eventAction
     */
    public void downEvent(EventMessage eventAction) {
        // Events arriving before the unfinished list has loaded are dropped without any change.
        if (downListInit){
            // The payload is a Download carrying the latest progress, state and current size for
            // one item id.
            Download targetDown = (Download) eventAction.getPayload();
            Log.e(TAG, "readSize:" + targetDown.getCurrentFileSize()+"---totalSize:"+targetDown.getTotalFileSize()
                    + "---Progress:" + targetDown.getProgress());
            // If no item has the payload's id, the loop ends without returning and the switch
            // below still runs.
            for (int i = 0; i < mDownList.size(); i++) {
                Download download = mDownList.get(i);
                if (targetDown.getId().equals(download.getId())) {
                    // After the first event for an item, only events whose progress is a multiple
                    // of 5 or whose state differs get through, so 37 is dropped and 40 redraws;
                    // the first event is always let through.
                    if (download.isInit()) {  //更新，防止频繁更新控件
                        if (targetDown.getProgress() % 5 == 0
                                || targetDown.getDownState() != download.getDownState()) {
                        } else {
                            return;
                        }
                    } else { //第一次接受到，初始化，可以直接传递
                        download.setInit(true);
                    }
                    break;
                }
            }

            // Applies the event by its type; any other type leaves both lists unchanged.
            switch (eventAction.getType()) {
                case DOWNING:
                case NOTDOWNLOADED:
                    Download item = (Download) eventAction.getPayload();
                    if (item != null) {
                        // Copies only progress, state and current size onto the item with the same
                        // id; total size and local path stay as loaded.
                        for (int i = 0; i < mDownList.size(); i++) {
                            Download dl = mDownList.get(i);
                            if (item.getId().equals(dl.getId())) {
                                dl.setProgress(item.getProgress());
                                dl.setDownState(item.getDownState());
                                dl.setCurrentFileSize(item.getCurrentFileSize());
                            }
                        }
                       // Redraws the whole unfinished section rather than a single row.
                       showDownList(mDownList);
                    }
                    break;
                // A completed item is added to the completed list once, checked by id, then
                // dropped from the unfinished list by id, and both sections are redrawn.
                case DOWNCOMPLETE:
                    boolean isExist= false;
                    Download item1 = (Download) eventAction.getPayload();
                    for (int i = 0; i < mDoneList.size(); i++) {
                        Download done = mDoneList.get(i);
                        if (item1.getId().equals(done.getId())){
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist){
                        mDoneList.add(item1);
                    }
                    // Also refreshes the disk summary, since showDoneList ends with showDiskInfo.
                    showDoneList(mDoneList);
                    for (int i = 0; i < mDownList.size(); i++) {
                        Download dl = mDownList.get(i);
                        if (item1.getId().equals(dl.getId())){
                            mDownList.remove(i);
                        }
                    }
                    showDownList(mDownList);
                    break;
            }
        }
    }

    /**
     * 删除已完成任务
     * @param doneload
     * @param position
     */
    public void delDone(Download doneload, int position) {
        // The list entry is found by id, and it and its local file are removed only if the
        // database delete reports success.
        boolean b = DBHelper.getInstance(mActivity).delItem(doneload.getUserId(), doneload.getId());
        if (b) {
            for (int i = 0; i < mDoneList.size(); i++) {
                Download complete = mDoneList.get(i);
                if (complete.getId().equals(doneload.getId())) {
                    mDoneList.remove(i);
                    ApiFileCache.deleteFile(complete.getLocalPath());
                    break;
                }
            }
            showDoneList(mDoneList);
        }
    }

    /**
     * Marks the item downloading and hands it to DownloadService through an Intent extra; the copy
     * in mDownList with the same id is also set downloading, and the view switches straight to the
     * pause-all button because a task is now running.
     */
    public void continueTask(Download download, int position) {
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
        view.hideAllDel();
        view.showAllPuase();
    }

    /**
     * Shows pause-all while the download manager holds any entry whose key is not numeric, and
     * delete-all otherwise.
     */
    public void showDelOrPause() {
        if (HttpDownManager.getInstance().countNonNumericKeys() != 0) {
            view.hideAllDel();
            view.showAllPuase();
        }else{
            view.showAllDel();
            view.hideAllPuase();
        }
    }

    /**
     * Stops the transfer for this id before deleting its record; the row at position and the local
     * file are removed only if the delete succeeded.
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

    /**
     * Stops the transfer and saves the not-downloaded state for the item with the same id, so the
     * next load of the screen shows it as paused.
     */
    public void pauseTask(Download download, int position) {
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

    /**
     * Delivers the list to the view on the main thread, hiding the section when it is empty;
     * callers pass mDownList itself, so the view gets the same list object.
     */
    private void showDownList(List<Download> downList){
        addDisposable(Observable.just(downList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Download>>() {
                    @Override
                    public void accept(@NonNull List<Download> downloads) throws Exception {
                        if (downloads.isEmpty()){
                            view.hideDownLayout();
                        }else {
                            view.showDownLayout();
                            view.showDownList(downloads);
                        }
                    }
                }));
    }

    /**
     * Same as showDownList for the completed section, followed by a disk summary refresh from the
     * database.
     */
    private void showDoneList(List<Download> mDoneList){
        addDisposable(Observable.just(mDoneList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Download>>() {
                    @Override
                    public void accept(@NonNull List<Download> doneloads) throws Exception {
                        if (doneloads.isEmpty()){
                            view.hideDoneLayout();
                        }else {
                            view.showDoneLayout();
                            view.showDoneList(doneloads);
                        }
                    }
                }));
        showDiskInfo();
    }

    /**
     * Stops every manager entry with a non-numeric key, waits half a second, then marks each
     * unfinished item not downloaded and saves it.
     */
    public void allPuase(){
        HttpDownManager.getInstance().disposeNonNumericKeys();
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < mDownList.size(); i++) {
            Download down = mDownList.get(i);
            down.setDownState(Constant.NOTDOWNLOADED);
            DBHelper.getInstance(mActivity).insertOrUpdate(down);
        }
        showDownList(mDownList);
        showDelOrPause();
    }

    /**
     * For each unfinished item: stop its transfer, delete its record, and delete its local file
     * only if the record delete succeeded; the list is then cleared whatever the per-item results.
     */
    public void allDel(){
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
        showDelOrPause();
    }

    /**
     * Deletes each completed item's file and its record under the presenter's userId, then clears
     * the list and redraws, which also refreshes the disk summary.
     */
    public void allDelDone(){
        for (int i = 0; i < mDoneList.size(); i++) {
            Download complete = mDoneList.get(i);
                ApiFileCache.deleteFile(complete.getLocalPath());
                DBHelper.getInstance(mActivity).delItem(userId, complete.getId());
        }
        mDoneList.clear();
        showDoneList(mDoneList);
    }
}
