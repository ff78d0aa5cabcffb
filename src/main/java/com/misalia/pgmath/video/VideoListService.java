package com.misalia.pgmath.video;

import com.misalia.pgmath.beans.RecordBean;
import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 功能: 视频列表网络请求接口
 */

public interface VideoListService {

    //  获取视频列表
    @FormUrlEncoded
    @POST("app/getUnitVideo.action")
    Observable<Response<VideoListBean>> getUnitVideo(@Header("cookie") String cookie, @Field("noduleid") int noduleid);


    // 保存用户的观看纪录
    @FormUrlEncoded
    @POST("app/saveVideoRecard.action")
    Observable<Response<RecordBean>> saveRecard(@Header("cookie")String cookie,
                                                @Field("videoid") int videoid,
                                                @Field("videoName") String videoName,
                                                @Field("unitid") int unitid,
                                                @Field("recard") long recard);

}
