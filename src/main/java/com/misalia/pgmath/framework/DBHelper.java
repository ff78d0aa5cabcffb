/*
 * Keeps a per-user record of video downloads in one SQLite table, with userId plus videoId acting
 * as the row key. insertOrUpdate writes a Download: when a row for that user and video exists only
 * its progress, sizes and state change, otherwise the full row is inserted. The readers rebuild
 * Download objects filtered by user together with type, state, catalog or video id, or total
 * completed course videos per catalog; CompleteBean and DownVideoBean views are built from the
 * same table. Each query or write method closes the database it opened before returning, and those
 * wrapped in try/catch print the exception and return an empty list, null, 0 or false.
 */
package com.misalia.pgmath.framework;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.misalia.pgmath.framework.download.Download;
import com.misalia.pgmath.offline.CompleteBean;
import com.misalia.pgmath.offline.DownVideoBean;
import com.misalia.pgmath.offline.course.CourseDoneBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Also creates the table on first open and rebuilds it on a version change, through the
 * SQLiteOpenHelper callbacks.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "pgmath.db";
    private static final int DB_VERSION = 1;
    /**
     * Lazily created by getInstance and kept for the life of the process.
     */
    private static DBHelper instance = null;

    /**
     * The first caller's context is the one kept; later calls return the same helper whatever
     * context they pass.
     */
    public static DBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DBHelper(context, DB_NAME, DB_VERSION);
        }
        return instance;
    }

    /**
     * Public, so a caller can open a helper with another file name or version apart from the
     * shared instance.
     */
    public DBHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    /**
     * Runs only when the database file is first created or after onUpgrade drops the table. No
     * primary key or unique constraint is declared, so one row per user and video holds only
     * because insertOrUpdate checks for a row before inserting.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS " + Constant.DOWNVIDEO + " ("
                + Constant.VIDEOID + " varchar(255)," +
                Constant.VIDEO_TYPE + " INTEGER," +
                Constant.VIDEONAME + " varchar(255)," +
                Constant.CATALOGID + " varchar(255)," +
                Constant.UNITID + " varchar(255)," +
                Constant.CATALOGNAME + " varchar(255)," +
                Constant.USERID + " varchar(255)," +
                Constant.LOCALPATH + " varchar(255)," +
                Constant.VIDEOPATH + " varchar(255)," +
                Constant.CURRENTFILESIZE + " INTEGER," +
                Constant.TOTALFILESIZE + " INTEGER," +
                Constant.PROGRESS + " INTEGER," +
                Constant.DOWNSTATE + " INTEGER" +
                ")";
        db.execSQL(sql);
    }

    /**
     * Drops the table on any version change and recreates it empty through onCreate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String book_sql = "DROP TABLE IF EXISTS " + Constant.DOWNVIDEO;
        db.execSQL(book_sql);
        onCreate(db);
    }

    /**
     * Matches on userId and the video id turned into a string. For an existing row, name, paths,
     * type and catalog fields keep their first-inserted values; only progress, current size, total
     * size and state are overwritten. Any failure is printed and swallowed, so the caller gets no
     * sign that the write did not happen.
     */
    public void insertOrUpdate(Download download) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.getReadableDatabase();
            cursor = db.rawQuery("SELECT * FROM "+Constant.DOWNVIDEO +" dv"+" WHERE dv." + Constant.USERID + "=? AND dv." + Constant.VIDEOID + "=? ",
                    new String[]{download.getUserId(),String.valueOf(download.getId())});
            // The result of moveToFirst is not used; getCount alone decides between update and
            // insert.
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                ContentValues cv = new ContentValues();
                cv.put(Constant.PROGRESS,download.getProgress());
                cv.put(Constant.CURRENTFILESIZE,download.getCurrentFileSize());
                cv.put(Constant.TOTALFILESIZE, download.getTotalFileSize());
                cv.put(Constant.DOWNSTATE,download.getDownState());
                // Updates every row matching user and video, so duplicates would all receive the
                // same progress and state.
                db.update(Constant.DOWNVIDEO, cv,
                        Constant.USERID + "=? and " + Constant.VIDEOID + "=?",
                        new String[]{download.getUserId(),
                                String.valueOf(download.getId())});
            } else {
                ContentValues cv = new ContentValues();
                cv.put(Constant.VIDEOID, download.getId());
                cv.put(Constant.VIDEO_TYPE, download.getType());
                cv.put(Constant.USERID, download.getUserId());
                cv.put(Constant.VIDEONAME, download.getName());
                cv.put(Constant.LOCALPATH, download.getLocalPath());
                cv.put(Constant.VIDEOPATH, download.getVideoUrl());
                cv.put(Constant.CATALOGID, download.getCataLogId());
                cv.put(Constant.UNITID, download.getUnitId());
                cv.put(Constant.CATALOGNAME, download.getCataLogName());
                cv.put(Constant.CURRENTFILESIZE, download.getCurrentFileSize());
                cv.put(Constant.PROGRESS, download.getProgress());
                cv.put(Constant.TOTALFILESIZE, download.getTotalFileSize());
                cv.put(Constant.DOWNSTATE, download.getDownState());
                db.insert(Constant.DOWNVIDEO, null, cv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    // 按目录汇总某用户已下载完成的课程视频总大小和数量
    public List<CourseDoneBean> getCourseDoneList(String userId) {
        // Groups completed course rows of one user by catalog. For example two completed course
        // videos in catalog 5 with total sizes 100 and 250 give one bean (5, its name, "350",
        // "2"). The catalog name comes from one of the grouped rows, so rows of a catalog are
        // expected to share it. DOWNCOMPLETE is written into the SQL text while user and type are
        // bound as arguments.
        SQLiteDatabase db = this.getReadableDatabase();
        List<CourseDoneBean> courseDoneList=new ArrayList<>();

        Cursor cursor = db.rawQuery(
                "select " + Constant.CATALOGID + ","
                        + Constant.CATALOGNAME + "," + "sum("
                        + Constant.TOTALFILESIZE + ")," + "count(*) from "
                        + Constant.DOWNVIDEO + " where "
                        + Constant.DOWNSTATE + "=" + Constant.DOWNCOMPLETE + " and "
                        + Constant.USERID + "=? and "
                        + Constant.VIDEO_TYPE + "= ?"
                        + " group by " + Constant.CATALOGID,

                new String[]{
                        userId,String.valueOf(Constant.VIDEO_COURSE)});
        while (cursor.moveToNext()) {
            // The catalog id column is varchar; getInt relies on SQLite converting the numeric
            // text.
            int cataLogId = cursor.getInt(0);
            String cataLogName = cursor.getString(1);
            // Sum and count are read as long, then handed to the bean as strings.
            String totalSize = String.valueOf(cursor.getLong(2));
            String totalNum = String.valueOf(cursor.getLong(3));
            // Logs each aggregated row at error level.
            Log.e("DBHelper",cataLogId+"---"+cataLogName+"---"+totalSize+"---"+totalNum);
            courseDoneList.add(new CourseDoneBean(cataLogId, cataLogName, totalSize, totalNum));
        }
        cursor.close();
        db.close();
        return courseDoneList;
    }
    /**
     * Returns rows whose state equals downState exactly; userId and downState in each Download
     * come from the arguments, the other fields from the row.
     */
    public List<Download>getDownList(String userId,int type,int downState){
        List<Download>downloadList = new ArrayList<>();
        String videoId;
        int videoType;
        String videoName;
        String videoUrl;
        String localPath;
        int progress;
        int cataLogId;
        int unitId;
        String cataLogName;
        long currentFileSize;
        long totalfileSize;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.getReadableDatabase();
          // All three filter values are bound as strings and compared against the stored INTEGER
          // and varchar columns.
          cursor = db.query(Constant.DOWNVIDEO,null,
                    Constant.USERID+"=?" + " and "
                            + Constant.VIDEO_TYPE + "= ?"+ " and "
                    + Constant.DOWNSTATE + "=?",
                    new String[]{userId,String.valueOf(type),String.valueOf(downState)},
                    null,null,null);

            while (cursor.moveToNext()){
                videoId = cursor.getString(cursor.getColumnIndex(Constant.VIDEOID));
                videoType = cursor.getInt(cursor.getColumnIndex(Constant.VIDEO_TYPE));
                videoName = cursor.getString(cursor.getColumnIndex(Constant.VIDEONAME));
                videoUrl = cursor.getString(cursor.getColumnIndex(Constant.VIDEOPATH));
                localPath = cursor.getString(cursor.getColumnIndex(Constant.LOCALPATH));
                cataLogId = cursor.getInt(cursor.getColumnIndex(Constant.CATALOGID));
                unitId = cursor.getInt(cursor.getColumnIndex(Constant.UNITID));
                cataLogName = cursor.getString(cursor.getColumnIndex(Constant.CATALOGNAME));
                currentFileSize = cursor.getLong(cursor.getColumnIndex(Constant.CURRENTFILESIZE));
                totalfileSize = cursor.getLong(cursor.getColumnIndex(Constant.TOTALFILESIZE));
                progress = cursor.getInt(cursor.getColumnIndex(Constant.PROGRESS));
                Download download = new Download(videoId,videoType,userId,
                        videoName,cataLogId,unitId,
                        cataLogName,null,videoUrl,
                        localPath,progress,currentFileSize,
                        totalfileSize,downState);
                downloadList.add(download);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(db!=null){
                db.close();;
            }
            if(cursor!=null){
                cursor.close();
            }
        }
        return downloadList;
    }
    /**
     * Treats a row as unfinished when its state is DOWNING or NOTDOWNLOADED; rows in the NOTDOWNED
     * state are not returned. The video type placed in each Download is the argument, not read
     * from the row.
     */
    public List<Download>getUnfinishedDownList(String userId,int type){
        List<Download>downloadList = new ArrayList<>();
        String videoId;
        String videoName;
        String videoUrl;
        String localPath;
        int progress;
        int cataLogId;
        int unitId;
        String cataLogName;
        long currentFileSize;
        long totalfileSize;
        int downState;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.getReadableDatabase();
            cursor = db.query(Constant.DOWNVIDEO,null,
                    Constant.USERID+"=?" + " and "
                            + Constant.VIDEO_TYPE + "= ?"+ " and "
                            + Constant.DOWNSTATE + " in(?,?) ",
                    new String[]{userId,String.valueOf(type),String.valueOf(Constant.DOWNING),String.valueOf(Constant.NOTDOWNLOADED)},
                    null,null,null);

            while (cursor.moveToNext()){
                videoId = cursor.getString(cursor.getColumnIndex(Constant.VIDEOID));
                videoName = cursor.getString(cursor.getColumnIndex(Constant.VIDEONAME));
                videoUrl = cursor.getString(cursor.getColumnIndex(Constant.VIDEOPATH));
                localPath = cursor.getString(cursor.getColumnIndex(Constant.LOCALPATH));
                cataLogId = cursor.getInt(cursor.getColumnIndex(Constant.CATALOGID));
                unitId = cursor.getInt(cursor.getColumnIndex(Constant.UNITID));
                cataLogName = cursor.getString(cursor.getColumnIndex(Constant.CATALOGNAME));
                currentFileSize = cursor.getLong(cursor.getColumnIndex(Constant.CURRENTFILESIZE));
                totalfileSize = cursor.getLong(cursor.getColumnIndex(Constant.TOTALFILESIZE));
                progress = cursor.getInt(cursor.getColumnIndex(Constant.PROGRESS));
                downState = cursor.getInt(cursor.getColumnIndex(Constant.DOWNSTATE));
                Download download = new Download(videoId,type,userId,
                        videoName,cataLogId,unitId,
                        cataLogName,null,videoUrl,
                        localPath,progress,currentFileSize,
                        totalfileSize,downState);
                downloadList.add(download);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(db!=null){
                db.close();;
            }
            if(cursor!=null){
                cursor.close();
            }
        }
        return downloadList;
    }
    /**
     * Returns true when at least one row was removed; if duplicates exist for the user and video,
     * all are removed. False also covers an exception.
     */
    public boolean delItem(String userId,String videoId){

        SQLiteDatabase db = null;
        boolean flag = false;
        try{
            db = this.getReadableDatabase();
            int delete = db.delete(Constant.DOWNVIDEO,Constant.USERID + "=? and "
                    + Constant.VIDEOID + "=?", new String[]{userId,videoId});
            if(delete>0){
                flag = true;
            }else {
                flag = false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(db!=null){
                db.close();
            }
        }
        return flag;
    }
    // 按目录获取某用户的视频
    public List<Download>getDownListBycataLogId(String userId,int cataLogId){
        // Returns every row of the user in the catalog, whatever its type or state; the catalog id
        // is passed as text and the Download gets it from the argument.
        List<Download>downloadList = new ArrayList<>();
        String videoId;
        int videoType;
        String videoName;
        String videoUrl;
        String localPath;
        int progress;
        int unitId;
        String cataLogName;
        long currentFileSize;
        long totalfileSize;
        int downState;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.getReadableDatabase();
            cursor = db.query(Constant.DOWNVIDEO,null,
                    Constant.USERID+"=?" + " and "
                           + Constant.CATALOGID + "=?",
                    new String[]{userId,String.valueOf(cataLogId)},
                    null,null,null);

            while (cursor.moveToNext()){
                videoId = cursor.getString(cursor.getColumnIndex(Constant.VIDEOID));
                videoType = cursor.getInt(cursor.getColumnIndex(Constant.VIDEO_TYPE));
                videoName = cursor.getString(cursor.getColumnIndex(Constant.VIDEONAME));
                videoUrl = cursor.getString(cursor.getColumnIndex(Constant.VIDEOPATH));
                localPath = cursor.getString(cursor.getColumnIndex(Constant.LOCALPATH));
                unitId = cursor.getInt(cursor.getColumnIndex(Constant.UNITID));
                cataLogName = cursor.getString(cursor.getColumnIndex(Constant.CATALOGNAME));
                currentFileSize = cursor.getLong(cursor.getColumnIndex(Constant.CURRENTFILESIZE));
                totalfileSize = cursor.getLong(cursor.getColumnIndex(Constant.TOTALFILESIZE));
                progress = cursor.getInt(cursor.getColumnIndex(Constant.PROGRESS));
                downState = cursor.getInt(cursor.getColumnIndex(Constant.DOWNSTATE));
                Download download = new Download(videoId,videoType,userId,
                        videoName,cataLogId,unitId,
                        cataLogName,null,videoUrl,
                        localPath,progress,currentFileSize,
                        totalfileSize,downState);
                downloadList.add(download);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(db!=null){
                db.close();;
            }
            if(cursor!=null){
                cursor.close();
            }
        }
        return downloadList;
    }

    // 已完成视频大小
    public long getComleteTotalSize(String userId) {
        // Sums currentFileSize, not totalfileSize, over the user's completed rows. The aggregate
        // always yields one row, so getCount is 1 even with no matching rows; the sum is then NULL
        // and getLong returns 0, so the method returns 0.
        long totalSize = 0;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.getReadableDatabase();
            cursor = db.rawQuery("select sum(currentFileSize) from downvideo where " + Constant.USERID
                    + "=?" + " And " + Constant.DOWNSTATE + "=?", new String[]{
                    userId, String.valueOf(Constant.DOWNCOMPLETE)});
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                totalSize = cursor.getLong(0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return totalSize;
    }

    // 查询数据库，根据视频id查询相关信息
    public Download getDownLoadById(String userId,String vid,int videoType) {
        // Filters by video id, user and type; when several rows match only the first is used.
        // Returns null when nothing matches or an exception occurs. The videoType argument is then
        // overwritten by the stored value, which equals it because of the filter.
        SQLiteDatabase db = null;
        Cursor cursor = null;
        Download download = null;
        try {
            db = this.getReadableDatabase();
            cursor = db.query(Constant.DOWNVIDEO, null, Constant.VIDEOID + "=?" + " and "
                    + Constant.USERID + "=?" + " and "+ Constant.VIDEO_TYPE + "=?",
                    new String[]{vid,userId,String.valueOf(videoType)}, null,null,
                    null);
            String videoId;
            String videoName;
            String videoUrl;
            String localPath;
            String cataLogName;
            int progress;
            int cataLogId;
            int unitId;
            int downState;
            long currentFileSize;
            long totalfileSize;
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                videoId = cursor.getString(cursor.getColumnIndex(Constant.VIDEOID));
                videoType = cursor.getInt(cursor.getColumnIndex(Constant.VIDEO_TYPE));
                videoName= cursor.getString(cursor.getColumnIndex(Constant.VIDEONAME));
                videoUrl = cursor.getString(cursor.getColumnIndex(Constant.VIDEOPATH));
                localPath = cursor.getString(cursor.getColumnIndex(Constant.LOCALPATH));
                unitId = cursor.getInt(cursor.getColumnIndex(Constant.UNITID));
                cataLogName = cursor.getString(cursor.getColumnIndex(Constant.CATALOGNAME));
                cataLogId = cursor.getInt(cursor.getColumnIndex(Constant.CATALOGID));
                currentFileSize = cursor.getLong(cursor.getColumnIndex(Constant.CURRENTFILESIZE));
                totalfileSize = cursor.getLong(cursor.getColumnIndex(Constant.TOTALFILESIZE));
                progress = cursor.getInt(cursor.getColumnIndex(Constant.PROGRESS));
                downState = cursor.getInt(cursor.getColumnIndex(Constant.DOWNSTATE));
                download = new Download(videoId, videoType, userId, videoName,
                        cataLogId, unitId, cataLogName, null, videoUrl, localPath,
                        progress, currentFileSize, totalfileSize, downState);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return download;
    }

    // 旧版离线页：按目录汇总已完成的课程视频
    public List<CompleteBean> getCompleteBeanList(String userId) {
        // Same rows, filter and order as getCourseDoneList, with each bean's four fields copied
        // into a CompleteBean.
        List<CompleteBean> completeList = new ArrayList<>();
        for (CourseDoneBean bean : getCourseDoneList(userId)) {
            completeList.add(new CompleteBean(bean.getCataLogId(), bean.getCataLogName(),
                    bean.getTotalSize(), bean.getTotalNum()));
        }
        return completeList;
    }

    // 删除某用户全部已完成的视频记录
    public void delDownVideoAll(String userId) {
        // Removes only the user's completed rows; downloads in other states stay. Exceptions are
        // not caught here.
        SQLiteDatabase db = getWritableDatabase();
        db.delete(Constant.DOWNVIDEO, Constant.USERID + "=? and " + Constant.DOWNSTATE + "=?",
                new String[]{userId, String.valueOf(Constant.DOWNCOMPLETE)});
        db.close();
    }

    // 删除某用户某目录下已完成的视频记录
    public void delDownVideoBean(int cataLogId, String userId) {
        // Like delDownVideoAll but limited to one catalog; the catalog id is bound as a string.
        SQLiteDatabase db = getWritableDatabase();
        db.delete(Constant.DOWNVIDEO, Constant.USERID + "=? and " + Constant.CATALOGID + "=? and "
                        + Constant.DOWNSTATE + "=?",
                new String[]{userId, String.valueOf(cataLogId), String.valueOf(Constant.DOWNCOMPLETE)});
        db.close();
    }

    // 旧版视频列表：某视频的下载记录，没有时返回null
    public DownVideoBean getDownVideoBean(int videoId, String userId) {
        // Uses the first matching row; an empty result gives null.
        List<DownVideoBean> list = queryDownVideos(Constant.VIDEOID, videoId, userId);
        return list.isEmpty() ? null : list.get(0);
    }

    // 旧版视频列表：某目录下的下载记录
    public List<DownVideoBean> getDownVideoList(int cataLogId, String userId) {
        // Returns rows of every type and state in the catalog.
        return queryDownVideos(Constant.CATALOGID, cataLogId, userId);
    }

    /**
     * Shared lookup for the two methods above: column is a trusted column name joined into the
     * where clause, and value is bound as a string. Each bean takes the video id as int, the local
     * path and the state; no exception handling, so a failure propagates to the caller.
     */
    private List<DownVideoBean> queryDownVideos(String column, int value, String userId) {
        List<DownVideoBean> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(Constant.DOWNVIDEO, null, column + "=? and " + Constant.USERID + "=?",
                new String[]{String.valueOf(value), userId}, null, null, null);
        while (cursor.moveToNext()) {
            list.add(new DownVideoBean(cursor.getInt(cursor.getColumnIndex(Constant.VIDEOID)),
                    cursor.getString(cursor.getColumnIndex(Constant.LOCALPATH)),
                    cursor.getInt(cursor.getColumnIndex(Constant.DOWNSTATE))));
        }
        cursor.close();
        db.close();
        return list;
    }
}
