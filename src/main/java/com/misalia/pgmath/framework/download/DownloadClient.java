/*
 * Builds a Retrofit client whose OkHttp stack reports download progress, then streams a byte range
 * of a URL into a file. The constructor installs a ProgressInterceptor, so every response body
 * read through this client calls the given ProgressListener. download() requests the bytes from
 * startPoint onward, turns the body into an InputStream, and writes it into saveFile at that
 * offset on a computation thread. The observer gets its callbacks on the Android main thread. The
 * progress callbacks fire on whichever thread reads the stream, which is the computation thread
 * that does the write.
 */
package com.misalia.pgmath.framework.download;

import com.misalia.pgmath.framework.download.progress.ProgressListener;
import com.misalia.pgmath.framework.utils.ApiFileCache;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class DownloadClient {
    /**
     * Set once in the constructor; download() makes its RangeDownloadApi proxy from it on each
     * call.
     */
    public Retrofit retrofit;
    //封装一个下载网络请求
    public DownloadClient (String baseUrl, ProgressListener progressListener) {
        //自定义拦截器
        ProgressInterceptor progressInterceptor = new ProgressInterceptor(progressListener);
        OkHttpClient.Builder builde = new OkHttpClient.Builder();
        //添加进度拦截器
        builde.addInterceptor(progressInterceptor);
        // Failed connections are retried inside OkHttp; only the connect phase has the explicit 15
        // second limit, and read and write keep OkHttp's defaults.
        builde.retryOnConnectionFailure(true);
        builde.connectTimeout(15, TimeUnit.SECONDS);
        OkHttpClient okhttpClient = builde.build();
        // No converter factory is added, so the API can only return raw ResponseBody, which fits
        // the streamed download.
        retrofit = new Retrofit.Builder().
                baseUrl(baseUrl).
                client(okhttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).
                build();
    }

    /**
     * @param startPoint   从哪个位置开始下载
     * @param url          api url
     * @param saveFile     要下载到保存的路径
     * @param obser        监听下载过程的观察者
     */
    public void download(final long startPoint, String url, final File saveFile, Observer obser){
        retrofit
                //把接口代理起来
                .create(RangeDownloadApi.class)
                .fetchRange("bytes=" + startPoint + "-", url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                //把ResponeBody转为流
                .map(new Function<ResponseBody, InputStream>() {
                    @Override
                    public InputStream apply(ResponseBody responseBody) throws Exception {
                        // The body is not read here; bytes move, and progress is reported, only
                        // when writeStreamAt consumes this stream.
                        return responseBody.byteStream();
                    }
                })
                .observeOn(Schedulers.computation())
                //把流写入文件
                .doOnNext(new Consumer<InputStream>() {
                    @Override
                    public void accept(InputStream inputStream) throws Exception {
                        // The same startPoint that went into the Range header is the file offset,
                        // so resumed bytes land right after the ones already saved.
                        ApiFileCache.writeStreamAt(inputStream, saveFile, startPoint);
                    }
                //最后切换到主线程进行监听
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(obser);
    }
}
