package com.misalia.pgmath.video;

import com.misalia.pgmath.beans.RecordBean;
import io.reactivex.Observable;

import retrofit2.Response;

/**
 * 功能: VideoListProxySource调用接口
 */

public interface VideoListProxy {

    /**
     * 调用获取视频列表的接口方法
     * @param cookie
     * @param noduleid
     * @return
     */
    Observable<Response<VideoListBean>> getUnitVideo(String cookie, int noduleid);


    /**
     * 调用保存历史纪录的接口方法
     * @param cookie
     * @param videoid
     * @param videoName
     * @param unitid
     * @param recard
     * @return
     */
    Observable<Response<RecordBean>> saveRecard(String cookie, int videoid, String videoName, int unitid, long recard);
}
