/*
 * Drives the offline screen. initialize loads the current user's completed list and disk figures
 * into the view. eventDown keeps an in-memory list of active downloads up to date from DOWN and
 * COMPLETE events. The delete methods change the database and then call initialize again. Each
 * subscription goes through addDisposable, and every view update runs on the Android main thread.
 */
package com.misalia.pgmath.offline;

import android.app.Activity;

import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.framework.DBHelper;
import com.misalia.pgmath.framework.EventMessage;
import com.misalia.pgmath.framework.utils.ApiFileCache;
import com.misalia.pgmath.framework.download.Download;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OffLinePresenter extends BasePresenter<OffLineView> {
    private Activity mActivity;
    private String userId;
    /**
     * This list exists only in memory. DOWN events add or update entries, COMPLETE events remove
     * them, and it is never written to the database.
     */
    private List<Download> mDownLoads=new ArrayList<>();
    private String TAG="OffLinePresenter";
    public OffLinePresenter(Activity activity) {
        this.mActivity=activity;
    }
    public void  initialize(){
        // Reads the username from the "userinfo" preferences and falls back to "" when none is
        // stored. It is the key for every DBHelper call here.
        userId=mActivity.getSharedPreferences("userinfo",Activity.MODE_PRIVATE).getString("username","");
        // Observable.just reads the database on the calling thread before the chain is built.
        // subscribeOn(io) only moves the emission of the list that was already loaded.
        addDisposable(Observable.just(DBHelper.getInstance(mActivity).getCompleteBeanList(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CompleteBean>>() {
                    @Override
                    public void accept(@NonNull List<CompleteBean> completeBeenList) throws Exception {
                        if (completeBeenList.isEmpty()){

                            view.hideCompleteLayout();
                        }else {
                            view.ShowCompleteLayout();
                            view.showCompleteList(completeBeenList);
                        }

                        // This runs on the main thread after observeOn, as do the free-space
                        // lookup below and the view calls.
                        long downComleteTotal=DBHelper.getInstance(mActivity).getComleteTotalSize(userId);
                        String  sdAvailableSize=ApiFileCache.getFreeSpace(mActivity);
                        // The completed total is shown with "M" added, so 350 becomes "350M".
                        view.showDiskInfo(downComleteTotal+"M",sdAvailableSize);
                    }
                }));
    }
    public void eventDown(EventMessage eventAction) {
        switch (eventAction.getType()) {
            case DOWN:
                Download mDownload = (Download) eventAction.getPayload();
                // Entries are matched by id. A matching entry is updated in place, so if id "7"
                // shows 20% and a new event for "7" brings 35%, that entry now shows 35%. An id
                // not yet in the list is added at the end.
                if (mDownLoads.isEmpty()){
                    mDownLoads.add(mDownload);
                }else {
                    boolean isExist=false;
                    for (Download down :mDownLoads){
                        if (down.getId().equals(mDownload.getId())){
                            down.setProgress(mDownload.getProgress());
                            down.setCurrentFileSize(mDownload.getCurrentFileSize());
                            isExist=true;
                        }
                    }
                    if (!isExist){
                        mDownLoads.add(mDownload);
                    }
                }
                showDownList();
                break;
            case COMPLETE:
                // The COMPLETE payload is an int, while Download ids are strings, so it is
                // compared as text: 7 matches "7".
                int videoId = (int) eventAction.getPayload();
                // The iterator's remove lets entries be deleted during the loop without a
                // ConcurrentModificationException.
                Iterator<Download> iterator = mDownLoads.iterator();
                while (iterator.hasNext()) {
                    if (String.valueOf(videoId).equals(iterator.next().getId())) {
                        iterator.remove();
                    }
                }
                // The finished video now counts toward the completed list and totals, so
                // initialize reloads them before the download list is redrawn.
                initialize();
                showDownList();
                break;
            default:
                break;
        }
    }
    private void showDownList(){
        // Emits the same list object that eventDown changes, so the view receives that shared list
        // rather than a copy.
        addDisposable(Observable.just(mDownLoads)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Download>>() {
                    @Override
                    public void accept(@NonNull  List<Download> downloads) throws Exception {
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
     * Deletes all of this user's saved videos, then reloads the screen through initialize.
     */
    public void delCompleteList(){
        DBHelper.getInstance(mActivity).delDownVideoAll(userId);
        initialize();
    }
    /**
     * Deletes the saved videos for one catalog of this user, then reloads the completed list and
     * disk info.
     */
    public void delItemComplete(int cataLogId){
        DBHelper.getInstance(mActivity).delDownVideoBean(cataLogId,userId);
        initialize();
    }
}
