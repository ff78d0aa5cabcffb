package com.misalia.pgmath.analytics;

import io.reactivex.Observable;

/**
 * Thin adapter from the AnalyticsProxy calls to the Retrofit AnalyticsService; every value is
 * passed through unchanged as a form field string, so callers must already supply the server's
 * codes as text.
 */
public class AnalyticsProxySource implements AnalyticsProxy {
    /**
     * Lazily created on first getInstance call; the field is not volatile and the check is
     * unsynchronized.
     */
    private static AnalyticsProxySource INSTANCE = null;

    /**
     * Returns the shared instance, creating it on first use; two threads racing here can each
     * build one, which is harmless because the class holds no state.
     */
    public static AnalyticsProxySource getInstance() {
        // Null check and assignment are not atomic, so concurrent first calls may each construct
        // an instance.
        if (null == INSTANCE) {
            INSTANCE = new AnalyticsProxySource();
        }
        return INSTANCE;
    }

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
    @Override
    public Observable<String> statisticsPage(
            String area_type,
            String sys_type,
            String currentschool,
            String belonggrade,
            String belongclass,
            String userid,
            String username,
            String usertype,
            String status,
            String termid,
            String chapterid,
            String noduleid,
            String unitid,
            String url,
            String sessionid) {
        // A new service proxy is created from the shared Retrofit on every call; the returned
        // Observable is cold, so nothing is sent until it is subscribed.
        return AnalyticsRequestHttpClient.getInstance()
                .create(AnalyticsService.class)
                .statisticsPage(
                        area_type,
                        sys_type,
                        currentschool,
                        belonggrade,
                        belongclass,
                        userid,
                        username,
                        usertype,
                        status,
                        termid,
                        chapterid,
                        noduleid,
                        unitid,
                        url,
                        sessionid);
    }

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
    @Override
    public Observable<String> statisticsClick(
            String area_type,
            String sys_type,
            String currentschool,
            String belonggrade,
            String belongclass,
            String userid,
            String username,
            String usertype,
            String status,
            String termid,
            String chapterid,
            String noduleid,
            String unitid,
            String questionid,
            String questionlistid,
            String questionType,
            String timerecard,
            String answerStr,
            String answer,
            String verb,
            String downfile) {
        // Argument order must match AnalyticsService.statisticsClick exactly; all parameters are
        // Strings, so a swapped pair, such as verb and downfile, still compiles and silently sends
        // the wrong fields.
        return AnalyticsRequestHttpClient.getInstance()
                .create(AnalyticsService.class)
                .statisticsClick(
                        area_type,
                        sys_type,
                        currentschool,
                        belonggrade,
                        belongclass,
                        userid,
                        username,
                        usertype,
                        status,
                        termid,
                        chapterid,
                        noduleid,
                        unitid,
                        questionid,
                        questionlistid,
                        questionType,
                        timerecard,
                        answerStr,
                        answer,
                        verb,
                        downfile);
    }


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
    @Override
    public Observable<String> statisticsVideo(
            String area_type,
            String sys_type,
            String currentschool,
            String belonggrade,
            String belongclass,
            String userid,
            String username,
            String usertype,
            String status,
            String termid,
            String chapterid,
            String noduleid,
            String unitid,
            String vid,
            String videoid,
            String videoname,
            String recard,
            String playtime) {
        // Same positional pass-through as the other calls; recard is this play's length and
        // playtime is the full length, and swapping them compiles without error.
        return AnalyticsRequestHttpClient.getInstance()
                .create(AnalyticsService.class)
                .statisticsVideo(
                        area_type,
                        sys_type,
                        currentschool,
                        belonggrade,
                        belongclass,
                        userid,
                        username,
                        usertype,
                        status,
                        termid,
                        chapterid,
                        noduleid,
                        unitid,
                        vid,
                        videoid,
                        videoname,
                        recard,
                        playtime);
    }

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
    @Override
    public Observable<String> statisticsH5Video(
            String area_type,
            String sys_type,
            String currentschool,
            String belonggrade,
            String belongclass,
            String userid,
            String username,
            String usertype,
            String status,
            String termid,
            String chapterid,
            String noduleid,
            String unitid,
            String videoid,
            String playertype,
            String action,
            String datetime,
            String timerlist,
            String siteid,
            String duration) {
        // Twenty positional String arguments; keep the order identical to
        // AnalyticsService.statisticsH5Video or fields are mislabelled on the server.
        return AnalyticsRequestHttpClient.getInstance()
                .create(AnalyticsService.class)
                .statisticsH5Video(
                        area_type,
                        sys_type,
                        currentschool,
                        belonggrade,
                        belongclass,
                        userid,
                        username,
                        usertype,
                        status,
                        termid,
                        chapterid,
                        noduleid,
                        unitid,
                        videoid,
                        playertype,
                        action,
                        datetime,
                        timerlist,
                        siteid,
                        duration);
    }
}
