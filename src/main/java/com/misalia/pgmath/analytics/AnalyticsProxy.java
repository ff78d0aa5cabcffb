/*
 * Declares the four usage reports as Observables of reply text: page visits, question clicks,
 * native video playback and H5 video events. Every method begins with the same thirteen string
 * parameters describing the context, from area_type and sys_type through school, grade, class, the
 * user's id, name and type, status, termid, chapterid, noduleid and unitid. After those, each
 * method adds its own event fields. All values are strings, so numbers must be formatted by the
 * caller.
 */
package com.misalia.pgmath.analytics;

import io.reactivex.Observable;

/**
 * Usage-statistics calls implemented by AnalyticsProxySource; each posts one form to the analytics
 * server and returns the raw response text.
 */
public interface AnalyticsProxy {

    /**
     * Page visit: the shared context plus the page url and a session id.
     */
    Observable<String> statisticsPage(String area_type, String sys_type, String currentschool, String belonggrade,
                                      String belongclass, String userid, String username, String usertype,
                                      String status, String termid, String chapterid, String noduleid,
                                      String unitid, String url, String sessionid);

    /**
     * Question event: the context plus questionid, questionlistid and questionType, the timerecard
     * value, the answer strings answerStr and answer, and verb and downfile as given.
     */
    Observable<String> statisticsClick(String area_type, String sys_type, String currentschool, String belonggrade,
                                       String belongclass, String userid, String username, String usertype,
                                       String status, String termid, String chapterid, String noduleid,
                                       String unitid, String questionid, String questionlistid, String questionType,
                                       String timerecard, String answerStr, String answer, String verb,
                                       String downfile);

    /**
     * Native video: vid, videoid and videoname name the video, and recard and playtime follow as
     * given.
     */
    Observable<String> statisticsVideo(String area_type, String sys_type, String currentschool, String belonggrade,
                                       String belongclass, String userid, String username, String usertype,
                                       String status, String termid, String chapterid, String noduleid,
                                       String unitid, String vid, String videoid, String videoname,
                                       String recard, String playtime);

    /**
     * H5 player event: videoid and playertype, then the action with its datetime, timerlist,
     * siteid and duration.
     */
    Observable<String> statisticsH5Video(String area_type, String sys_type, String currentschool, String belonggrade,
                                         String belongclass, String userid, String username, String usertype,
                                         String status, String termid, String chapterid, String noduleid,
                                         String unitid, String videoid, String playertype, String action,
                                         String datetime, String timerlist, String siteid, String duration);
}
