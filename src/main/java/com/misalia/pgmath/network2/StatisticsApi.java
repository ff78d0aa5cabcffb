/*
 * Declares the form-encoded POST calls that log usage events to the statistics server. Each call
 * resolves against the base URL of RetrofitClient's Retrofit and returns the raw response body as
 * a String. Every call sends the same thirteen leading fields, area_type through unitid, followed
 * by event-specific fields: a visited url, a video play record, an H5 player event, or a
 * single-question click. All values are declared as strings, so callers must format numbers, times
 * and lists themselves before passing them.
 */
package com.misalia.pgmath.network2;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface StatisticsApi {
    /**
     * url 记录
     */
    @FormUrlEncoded
    @POST("misalia/insertUrlStatistics.action")
    public Observable<String> postUrlStatistics(
            @Field("area_type") String area_type,
            @Field("sys_type") String sys_type,
            @Field("currentschool") String currentschool,
            @Field("belonggrade") String belonggrade,
            @Field("belongclass") String belongclass,
            @Field("userid") String userid,
            @Field("username") String username,
            @Field("usertype") String usertype,
            @Field("status") String status,
            @Field("termid") String termid,
            @Field("chapterid") String chapterid,
            @Field("noduleid") String noduleid,
            @Field("unitid") String unitid,
            @Field("url") String url,
            @Field("sessionid") String sessionid
    );

    /**
     * 视频播放记录
     */
    @FormUrlEncoded
    @POST("misalia/insertVideoRecord.action")
    public Observable<String> postVideoRecord(
            @Field("area_type") String area_type,
            @Field("sys_type") String sys_type,
            @Field("currentschool") String currentschool,
            @Field("belonggrade") String belonggrade,
            @Field("belongclass") String belongclass,
            @Field("userid") String userid,
            @Field("username") String username,
            @Field("usertype") String usertype,
            @Field("status") String status,
            @Field("termid") String termid,
            @Field("chapterid") String chapterid,
            @Field("noduleid") String noduleid,
            @Field("unitid") String unitid,
            @Field("vid") String vid,
            @Field("videoid") String videoid,
            @Field("videoname") String videoname,
            @Field("recard") String recard,
            @Field("playtime") String playtime

    );

    /**
     * H5视频播放记录
     */
    @FormUrlEncoded
    @POST("misalia/insertVideoH5record.action")
    public Observable<String> postClickSave(
            @Field("area_type") String area_type,
            @Field("sys_type") String sys_type,
            @Field("currentschool") String currentschool,
            @Field("belonggrade") String belonggrade,
            @Field("belongclass") String belongclass,
            @Field("userid") String userid,
            @Field("username") String username,
            @Field("usertype") String usertype,
            @Field("status") String status,
            @Field("termid") String termid,
            @Field("chapterid") String chapterid,
            @Field("noduleid") String noduleid,
            @Field("unitid") String unitid,
            @Field("videoid") String videoid,
            @Field("playertype") String playertype,
            @Field("action") String action,
            @Field("datetime") String datetime,
            @Field("timerlist") String timerlist,
            @Field("siteid") String siteid,
            @Field("duration") String duration

    );

    /**
     * 点击保存（单题点击记录）
     */
    @FormUrlEncoded
    @POST("misalia/insertClickSave.action")
    public Observable<String> postClickRecord(
            @Field("area_type") String area_type,
            @Field("sys_type") String sys_type,
            @Field("currentschool") String currentschool,
            @Field("belonggrade") String belonggrade,
            @Field("belongclass") String belongclass,
            @Field("userid") String userid,
            @Field("username") String username,
            @Field("usertype") String usertype,
            @Field("status") String status,
            @Field("termid") String termid,
            @Field("chapterid") String chapterid,
            @Field("noduleid") String noduleid,
            @Field("unitid") String unitid,
            @Field("questionid") String questionid,
            @Field("questionlistid") String questionlistid,
            @Field("questionType") String questionType,
            @Field("timerecard") String timerecard,
            @Field("answerStr") String answerStr,
            @Field("answer") String answer,
            @Field("verb") String verb,
            @Field("downfile") String downfile

    );
}
