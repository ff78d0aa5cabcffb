package com.misalia.pgmath.analytics;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for usage statistics. Each method posts a form-encoded body, relative to
 * RequestApi.API_ANALYTICS, and returns the raw response text.
 */
public interface AnalyticsService {

    /**
     * 页面跳转
     *
     * @param area_type       0 红河， 1北京
     * @param sys_type        1 IOS, 2 Android, 3 网页, 4 WindowPhone, 5基础教育服务平台
     * @param currentschool   schoolid
     * @param belonggrade     年级 Android 0-高中 1-初中 2-小学 iOS 0-小学 1-初中 2-高中
     * @param belongclass     班级
     * @param userid          用户id
     * @param username        用户昵称
     * @param usertype        用户类型
     * @param status          状态 1 : 登录   2: 退出登录
     * @param termid          册id
     * @param chapterid       章id
     * @param noduleid        节id
     * @param unitid          单元id
     * @param url             页面地址
     * @param sessionid       sessionid
     */
    @FormUrlEncoded
    @POST("misalia/insertUrlStatistics.action")
    Observable<String> statisticsPage(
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
            @Field("sessionid") String sessionid);

    /**
     * 按钮点击
     *
     * @param area_type        area_type
     * @param sys_type         iOS => 1 ; Android => 2 ; 网页 => 3
     * @param currentschool    schoolid
     * @param belonggrade      年级 Android 0-高中 1-初中 2-小学 iOS 0-小学 1-初中 2-高中
     * @param belongclass      pgm中为0
     * @param userid           用户id
     * @param username         用户昵称
     * @param usertype         用户类型：0 学生，1 老师
     * @param status           pgm中为0
     * @param termid           册id
     * @param chapterid        章id
     * @param noduleid         节id
     * @param unitid           单元id
     * @param questionid       点击的题的id
     * @param questionlistid   题列表id ： 教材的传列表id
     * @param verb             标识： 1-正确  2-错误 3-点击 4- 阅读  5- 浏览  6-离开 7- 保存  8-回顾
     * @param downfile         1: 下载  2:分享 3:收藏 4:返回 5:发布  6:作业评核 ：类型4、5、6没有questionid和questionlistid
     * @param questionType     原题型传0 ，否则按P端题型定。1：考查 2：选择 3：填空 4：判断 5：简答
     * @param timerecard       统计得分用，pgm的传0
     * @param answerStr        pgm传空字符串
     * @param answer           答案：多选的题用;分割
     */
    @FormUrlEncoded
    @POST("misalia/insertClickSave.action")
    Observable<String> statisticsClick(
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
            @Field("downfile") String downfile);

    /**
     * 视频点播记录流量-视频点播
     *
     * @param area_type      area_type
     * @param sys_type       iOS => 1 ; Android => 2 ; 网页 => 3
     * @param currentschool  schoolid
     * @param belonggrade    年级 Android 0-高中 1-初中 2-小学 iOS 0-小学 1-初中 2-高中
     * @param belongclass    pgm中为0
     * @param userid         用户id
     * @param username       用户昵称
     * @param usertype       用户类型：0 学生，1 老师
     * @param status         pgm中为0
     * @param termid         册id
     * @param chapterid      章id
     * @param noduleid       节id
     * @param unitid         单元id
     * @param vid            用户码 单点登录用
     * @param videoid        视频id:针对老视频
     * @param videoname      视频名称
     * @param recard         本次播放时长
     * @param playtime       标准此资源播放时长 获取相应视频的总播放长度
     */
    @FormUrlEncoded
    @POST("misalia/insertVideoRecord.action")
    Observable<String> statisticsVideo(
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
            @Field("playtime") String playtime);

    /**
     * 视频点播记录流量-H5视频点播
     *
     * @param area_type       area_type
     * @param sys_type        iOS => 1 ; Android => 2 ; 网页 => 3
     * @param currentschool   schoolid
     * @param belonggrade     年级 Android 0-高中 1-初中 2-小学 iOS 0-小学 1-初中 2-高中
     * @param belongclass     pgm中为0
     * @param userid          用户id
     * @param username        用户昵称
     * @param usertype        用户类型：0 学生，1 老师
     * @param status          pgm中为0
     * @param termid          册id
     * @param chapterid       章id
     * @param noduleid        节id
     * @param unitid          单元id
     * @param videoid         视频id
     * @param playertype      播放器类型：1）校园播放器  2）Polyv播放器
     * @param action          动作标识： 1）健 2）鼠标
     * @param datetime        操作时间:yyyy-MM-dd HH:mm:ss
     * @param timerlist       操作部位
     * @param siteid          polyv 站点的标识 siteid
     * @param duration        本次视频播放时长
     */
    @FormUrlEncoded
    @POST("misalia/insertVideoH5record.action")
    Observable<String> statisticsH5Video(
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
            @Field("duration") String duration);

}
