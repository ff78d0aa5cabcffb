package com.misalia.pgmath.framework.download;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.misalia.pgmath.framework.Constant;
import com.misalia.pgmath.framework.DownloadDbHelper;
import com.misalia.pgmath.framework.EventMessage;
import com.misalia.pgmath.framework.EventType;
import com.misalia.pgmath.framework.download.progress.ProgressListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Resumes one download per intent; IntentService runs intents one at a time on a worker thread,
 * but a transfer goes on after its intent is handled, so each job keeps its own Download and
 * offsets.
 */
public class DownloadService extends IntentService {
    private String logTag = "DownloadService";
    DecimalFormat df = new DecimalFormat("0.00");
    private String baseUrl = "http://files.example/";

    public DownloadService() {
        super("DownloadService");
    }
    //注册订阅
    @Override
    public void onCreate() {
        super.onCreate();
        // Registered in onCreate and unregistered in onDestroy so the subscription lasts exactly
        // as long as the service.
        EventBus.getDefault().register(this);
    }
    //注销订阅
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky subscriber with an empty body; removing it leaves this class with no subscribed
     * method.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onDownEvent(EventMessage eventMessage) {
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        //接收到服务传递的消息
        final Download currentDownload = intent.getParcelableExtra("download");
        // Offsets captured before the request; progress bytes are counted from zero per response,
        // so they are added to startOffset.
        final long startOffset = currentDownload.getCurrentSize();//下载的起始位置
        final long totalSize = currentDownload.getTotalSize();//总的大小

        //进度条监听
        final ProgressListener progressListener = new ProgressListener(){
            @Override
            public void onProgress(long bytesRead, long contentLength, boolean done) {
                //如果原本的total为0，则用contentLength作为下载的总量
                //写入数据库并发送事件
                currentDownload.setCurrentSize(startOffset + bytesRead);
                // A stored total of 0 means the size is not yet known, so the length of this
                // response is used instead.
                if (totalSize == 0){
                    currentDownload.setTotalSize(contentLength);
                }else {
                    currentDownload.setTotalSize(totalSize);
                }
                currentDownload.setState(Constant.DOWNING);//下载中状态
                // Integer percentage, e.g. 512 of 2048 bytes gives 25. A total size of 0 here
                // would throw ArithmeticException.
                currentDownload.setProgress((int) (currentDownload.getCurrentSize() * 100 / currentDownload.getTotalSize()));//百分比下载
                //1.存数据库，2.通知界面刷新
                saveAndNotify(currentDownload);
            }
        };
        //自定义观察者
        //参数化为Object，任意的类型
        Observer<Object> observer = new Observer<Object>(){
            @Override
            public void onSubscribe(Disposable d) {
                //开始下载，存数据库
                HttpDownManager.getInstance().addDisposable(currentDownload.getKey(), d);

                // State 0 marks downloading, 1 complete and -2 failed or unfinished, as used
                // throughout this class.
                currentDownload.setState(Constant.DOWNING);
                DownloadDbHelper.getInstance(DownloadService.this).saveOrUpdate(currentDownload);

            }

            @Override
            public void onNext(Object object) {
                Log.e(logTag, "onNext");
            }

            @Override
            public void onError(Throwable e) {
                Log.e(logTag, "onError:" + e.getLocalizedMessage());
                HttpDownManager.getInstance().disposeByKey(currentDownload.getKey());
                currentDownload.setState(Constant.NOTDOWNLOADED);
                DownloadDbHelper.getInstance(DownloadService.this).saveOrUpdate(currentDownload);
                postNotDownloadedEvent(currentDownload);
            }
            //下载结束后，如果进度为100%或已下载量等于总量，就调用下载完成的方法
            //否则移除当前的下载，保存数据库并且发出未下载完成事件
            @Override
            public void onComplete() {
                Log.e(logTag, "onComplete");
                // The disposable is dropped from the manager before the outcome is decided, so a
                // finished job leaves no entry behind.
                HttpDownManager.getInstance().disposeByKey(currentDownload.getKey());
                // Either test counts as complete, so a rounded 100 percent or an exact byte match
                // both finish the job.
                if (currentDownload.getProgress() == 100 || currentDownload.getTotalSize() == currentDownload.getCurrentSize()){
                    //设置下载完成态
                    currentDownload.setState(Constant.DOWNCOMPLETE);
                    DownloadDbHelper.getInstance(DownloadService.this).saveOrUpdate(currentDownload);
                    postCompleteEvent(currentDownload);
                }else{
                    currentDownload.setState(Constant.NOTDOWNLOADED);
                    DownloadDbHelper.getInstance(DownloadService.this).saveOrUpdate(currentDownload);
                    postNotDownloadedEvent(currentDownload);
                }
            }
        };
        String mBaseFile = currentDownload.getSaveDir();
        File dirFile;
        // With a save directory given, the target is a .mint2 file named after the download inside
        // that directory, and the file path is stored.
        if (!TextUtils.isEmpty(mBaseFile)) {
            dirFile = new File(mBaseFile);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            dirFile = new File(dirFile, currentDownload.getFileName() + ".mint2");
            currentDownload.setFilePath(dirFile.getAbsolutePath());
        }else {
            dirFile = null;
            try {
                // app 文件目录
                File file = new File(getFilesDir().getAbsolutePath() + File.separator + "api" + File.separator);
                if (!file.exists()) {
                    file.mkdir();
                }
                if (file.canRead() && file.canWrite()) {
                    Log.e(logTag, "mBaseFile>>>>>>>>>>>>>>>>>>>>>>>>>>" + file.getAbsolutePath());
                }
                // 以APP自身包名建立的子目录
                mBaseFile = file.getAbsolutePath() + "/" + this.getPackageName() + "/college/";
                File baseFile = new File(mBaseFile);
                if (!baseFile.exists()) {
                    baseFile.mkdirs();
                }
                // The default target is a .mint2 file named after the download, created empty so a
                // ranged write can start at an offset.
                dirFile = new File(mBaseFile, currentDownload.getFileName() + ".mint2");
                if (!dirFile.exists()){
                    boolean newFile = dirFile.createNewFile();
                    Log.e("mkdir", "call: "+ newFile);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            //保存文件路径
            currentDownload.setFilePath(dirFile.getAbsolutePath());
        }

        //创建下载客户端
        DownloadClient downloadClient = new DownloadClient(baseUrl, progressListener);
        // The full URL is cut down to a path relative to baseUrl, because the client is built on
        // that base.
        downloadClient.download(currentDownload.getCurrentSize(), currentDownload.getUrl().replace(baseUrl,""), dirFile, observer);
        Log.e("DownLoadAPI：", downloadClient.toString());

    }

    private void saveAndNotify(Download download) {
        DownloadDbHelper.getInstance(this).saveOrUpdate(download);
        // Completion is checked on every progress tick, so the complete event can fire here before
        // onComplete runs.
        if (download.getProgress() == 100 || download.getTotalSize() == download.getCurrentSize()){
            //设置下载完成态
            download.setState(Constant.DOWNCOMPLETE);
            DownloadDbHelper.getInstance(this).saveOrUpdate(download);
            postCompleteEvent(download);
        }else{
            EventMessage baseMessage = new EventMessage(EventType.DOWNING);
            baseMessage.setPayload(download);
            EventBus.getDefault().post(baseMessage);
        }
    }
    private void postCompleteEvent(Download download){
        EventMessage completedMessage = new EventMessage(EventType.DOWNCOMPLETE);
        completedMessage.setPayload(download);
        EventBus.getDefault().post(completedMessage);
    }

    private void postNotDownloadedEvent(Download download){
        EventMessage notDownloadedMessage = new EventMessage(EventType.NOTDOWNLOADED);
        notDownloadedMessage.setPayload(download);
        EventBus.getDefault().post(notDownloadedMessage);
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);

    }
}
