/*
 * Shared constants: the download-state codes kept in the downState column, the column and table
 * names DBHelper uses to build and query its download table, the video type codes, and further
 * string keys for user data, guide pages and H5 page parameters.
 */
package com.misalia.pgmath.framework;

public class Constant {

    /**
     * DOWNING and NOTDOWNLOADED together are what DBHelper.getUnfinishedDownList treats as
     * unfinished; only DOWNCOMPLETE rows are summed or bulk-deleted.
     */
    public static final int DOWNING = 0;// 下载中
    public static final int NOTDOWNED = -1;// 未下载
    public static final int DOWNCOMPLETE = 1;// 下载完成
    public static final int NOTDOWNLOADED=-2;//未开始

    /**
     * Each key here is both a column name in the table DBHelper.onCreate creates and the
     * ContentValues key for it, so renaming one changes the schema, and existing databases only
     * pick that up after DB_VERSION rises.
     */
    public static final String LOCALPATH = "localPath";
    public static final String VIDEOPATH = "videoPath";
    public static final String VIDEOID = "videoId";
    public static final String VIDEONAME = "videoName";
    public static final String USERID = "userId";
    public static final String CATALOGID = "cataLogId";
    public static final String UNITID = "unitId";
    public static final String CATALOGNAME = "catalogName";
    public static final String PROGRESS = "progress";
    public static final String CURRENTFILESIZE = "currentFileSize";
    public static final String TOTALFILESIZE = "totalfileSize";
    public static final String DOWNSTATE = "downState";
    public static final String VIDEO_TYPE = "video_type";

    /**
     * getComleteTotalSize writes this name in lower case, which SQLite resolves to the same table.
     */
    public static final String DOWNVIDEO = "DownVideo";
    /**
     * Stored in the video_type column; getCourseDoneList totals only VIDEO_COURSE rows.
     */
    public static final int VIDEO_COURSE = 1;// 课程视频
    public static final int VIDEO_TASK = 2;// 作业视频

    public static final String USERINFO = "userinfo";
    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";
    public static final String COOKIE = "cookie";
    public static final String LAST_ACCESS_DATE = "last_access_date";
    public static final String sys_type = "9";
    public static final String termid = "2018暑假作业";
    public static final String SEX ="sex";
    public static final String ISFIRST = "isFirst";
    public final static String SPLASH = "splash";

    /*
     * h5跳转相关字段
     * */

    public static String sourceSp = "sourceSp";
    public static String sourceKey = "sourceKey";
    public static String sourceName = "sourceName";
    public static String spName = "";
    public static String urlKey = "urlKey";
    public static String h5url = "h5Url";
    public static String index = "index";

    public static String GUIDE_TEACHER_HOME = "guide_teacher_home";
    public static String GUIDE_TEACHER_WORKLIST = "guide_teacher_worklist";

    public static String GUIDE_STUDENT_HOME = "guide_student_home";
    public static String GUIDE_STUDENT_EXERCISE = "guide_student_exercise";
    public static String SWTCH = "swtch";
}
