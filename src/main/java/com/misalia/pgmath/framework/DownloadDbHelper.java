/*
 * Keeps per-user records of video downloads in one SQLite table, DownVideo, and turns its rows
 * into Download objects or per-catalog CourseDoneBean totals. Callers share one helper through
 * getInstance, and each query and write method is synchronized on it, opens the database itself
 * and closes it before returning. saveOrUpdate adds or refreshes a row and deleteDownload removes
 * rows. The readers filter by user and then by video, catalog, video type or the downState codes
 * 0, 1 and -2. Every data method except queryCourseDone catches exceptions, prints them and
 * returns a default instead of throwing.
 */
package com.misalia.pgmath.framework;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.misalia.pgmath.beans.CourseDoneBean;
import com.misalia.pgmath.framework.download.Download;

import java.util.ArrayList;
import java.util.List;

public class DownloadDbHelper extends SQLiteOpenHelper {

  /**
   * Helper handed out by getInstance, created on the first call and then reused.
   */
  private static DownloadDbHelper instance;

  /**
   * Passes a null cursor factory, so the default one is used; getInstance always opens "pgmath.db"
   * at version 1, and raising that number makes SQLiteOpenHelper call onUpgrade for an existing
   * file.
   */
  public DownloadDbHelper(Context context, String name, int version) {
    super(context, name, null, version);
  }

  /**
   * Builds the helper lazily from the first context passed in; later calls ignore their context
   * and return the same object.
   */
  public static DownloadDbHelper getInstance(Context context) {
    if (instance == null) {
      instance = new DownloadDbHelper(context, "pgmath.db", 1);
    }
    return instance;
  }

  //通过用户ID获取已下载文件总大小
  public synchronized long getDownloadedSize(String userId) {
    SQLiteDatabase db = null;
    Cursor cursor = null;
    long size = 0;
    try {
      db = this.getReadableDatabase();
      // Only rows in downState 1 count, and the sum is of currentFileSize: rows of 100 and 250 in
      // state 1 plus one of 400 in state 0 give 350.
      cursor =
          db.rawQuery("select sum(currentFileSize) from downvideo where userId=? And downState=?",
              new String[] { userId, String.valueOf(1) });
      cursor.moveToFirst();
      // An aggregate without GROUP BY always yields exactly one row, so this check passes even
      // when no row matches and the sum is NULL.
      if (cursor.getCount() > 0) {
        size = cursor.getLong(0);
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // The database is closed before the cursor; the methods are synchronized, so closing the
      // shared database here cannot cut off another thread's call in progress.
      if (db != null) {
        db.close();
      }
      if (cursor != null) {
        cursor.close();
      }
    }
    return size;
  }

  //根据用户ID、视频ID、视频类型查询视频记录
  public synchronized Download findDownload(String userId, String videoId, int videoType) {
    SQLiteDatabase db = null;
    Cursor cursor = null;
    Download down = null;
    try {
      db = this.getReadableDatabase();
      // All three keys (video id, user id and video type) must match, and only the first matching
      // row is read.
      cursor = db.query("DownVideo", null, "videoId=? and userId=? and video_type=?",
          new String[] { videoId, userId, String.valueOf(videoType) }, null, null, null);
      // The result of moveToFirst is ignored; the getCount check below keeps the column reads off
      // an empty cursor.
      cursor.moveToFirst();
      if (cursor.getCount() > 0) {
        String vId = cursor.getString(cursor.getColumnIndex("videoId"));
        int vType = cursor.getInt(cursor.getColumnIndex("video_type"));
        String vName = cursor.getString(cursor.getColumnIndex("videoName"));
        String vPath = cursor.getString(cursor.getColumnIndex("videoPath"));
        String vlocalPath = cursor.getString(cursor.getColumnIndex("localPath"));
        int unitId = cursor.getInt(cursor.getColumnIndex("unitId"));
        String catalogName = cursor.getString(cursor.getColumnIndex("catalogName"));
        int catalogId = cursor.getInt(cursor.getColumnIndex("cataLogId"));
        long currentSize = cursor.getLong(cursor.getColumnIndex("currentFileSize"));
        long totalSize = cursor.getLong(cursor.getColumnIndex("totalfileSize"));
        int progress = cursor.getInt(cursor.getColumnIndex("progress"));
        int downState = cursor.getInt(cursor.getColumnIndex("downState"));
        down = new Download(vId, vType, userId, vName, catalogId, unitId, catalogName, null, vPath,
            vlocalPath, progress, currentSize, totalSize, downState);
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
    // Null when no row matches or the query throws.
    return down;
  }

  //根据课程ID获取已缓存课程列表
  public synchronized List<Download> queryByCatalog(String userId, int catalogId) {
    SQLiteDatabase db = null;
    Cursor cursor = null;
    List<Download> mDownList = new ArrayList<>();
    try {
      db = this.getReadableDatabase();
      // Returns rows of every video type and every download state for that user and catalog.
      cursor = db.query("DownVideo", null, "userId=? and cataLogId=?",
          new String[] { userId, String.valueOf(catalogId) }, null, null, null);
      while (cursor.moveToNext()) {
        String vId = cursor.getString(cursor.getColumnIndex("videoId"));
        int vType = cursor.getInt(cursor.getColumnIndex("video_type"));
        String vName = cursor.getString(cursor.getColumnIndex("videoName"));
        String vPath = cursor.getString(cursor.getColumnIndex("videoPath"));
        String vlocalPath = cursor.getString(cursor.getColumnIndex("localPath"));
        int unitId = cursor.getInt(cursor.getColumnIndex("unitId"));
        String catalogName = cursor.getString(cursor.getColumnIndex("catalogName"));
        long currentSize = cursor.getLong(cursor.getColumnIndex("currentFileSize"));
        long totalSize = cursor.getLong(cursor.getColumnIndex("totalfileSize"));
        int progress = cursor.getInt(cursor.getColumnIndex("progress"));
        int downState = cursor.getInt(cursor.getColumnIndex("downState"));
        Download down =
            new Download(vId, vType, userId, vName, catalogId, unitId, catalogName, null, vPath,
                vlocalPath, progress, currentSize, totalSize, downState);
        mDownList.add(down);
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
    // Empty, never null, when nothing matches or an exception is caught.
    return mDownList;
  }

  //根据课程类型和状态获取已缓存列表
  public synchronized List<Download> queryByTypeAndState(String userId, int videoType, int downState) {
    SQLiteDatabase db = null;
    Cursor cursor = null;
    List<Download> mDownList = new ArrayList<>();
    try {
      db = this.getReadableDatabase();
      cursor = db.query("DownVideo", null, "userId=? and video_type= ? and downState=?",
          new String[] { userId, String.valueOf(videoType), String.valueOf(downState) }, null, null,
          null);
      while (cursor.moveToNext()) {
        String vId = cursor.getString(cursor.getColumnIndex("videoId"));
        int vType = cursor.getInt(cursor.getColumnIndex("video_type"));
        String vName = cursor.getString(cursor.getColumnIndex("videoName"));
        String vPath = cursor.getString(cursor.getColumnIndex("videoPath"));
        String vlocalPath = cursor.getString(cursor.getColumnIndex("localPath"));
        int catalogId = cursor.getInt(cursor.getColumnIndex("cataLogId"));
        int unitId = cursor.getInt(cursor.getColumnIndex("unitId"));
        String catalogName = cursor.getString(cursor.getColumnIndex("catalogName"));
        long currentSize = cursor.getLong(cursor.getColumnIndex("currentFileSize"));
        long totalSize = cursor.getLong(cursor.getColumnIndex("totalfileSize"));
        int progress = cursor.getInt(cursor.getColumnIndex("progress"));
        // downState is the argument, because every returned row was filtered on it.
        Download down =
            new Download(vId, vType, userId, vName, catalogId, unitId, catalogName, null, vPath,
                vlocalPath, progress, currentSize, totalSize, downState);
        mDownList.add(down);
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
    return mDownList;
  }

  //添加或修改视频信息
  public synchronized void saveOrUpdate(Download download) {
    SQLiteDatabase db = null;
    Cursor cursor = null;
    try {
      db = this.getReadableDatabase();
      // The existing-row check keys on user id and video id only, and video type plays no part in
      // it.
      cursor = db.rawQuery("SELECT * FROM DownVideo dv WHERE dv.userId=? AND dv.videoId=? ",
          new String[] { download.getUserId(), String.valueOf(download.getVideoId()) });
      cursor.moveToFirst();
      // For an existing record only progress, both sizes and downState change, while the name,
      // paths and catalog fields keep their first stored values. Saving one Download twice
      // therefore inserts on the first call and updates on the second.
      if (cursor.getCount() > 0) {
        ContentValues values = new ContentValues();
        values.put("progress", download.getProgress());
        values.put("currentFileSize", download.getCurrentFileSize());
        values.put("totalfileSize", download.getTotalFileSize());
        values.put("downState", download.getDownState());
        // The update uses the same user and video id pair as the lookup above, so it touches every
        // row the lookup would find.
        db.update("DownVideo", values, "userId=? and videoId=?",
            new String[] { download.getUserId(), String.valueOf(download.getVideoId()) });
      } else {
        // The insert writes downState too, so a new row is counted by queries filtering
        // downState 0, 1 or -2 from the start.
        ContentValues values = new ContentValues();
        values.put("videoId", download.getVideoId());
        values.put("video_type", download.getVideoType());
        values.put("userId", download.getUserId());
        values.put("videoName", download.getVideoName());
        values.put("localPath", download.getLocalPath());
        values.put("videoPath", download.getVideoPath());
        values.put("cataLogId", download.getCatalogId());
        values.put("unitId", download.getUnitId());
        values.put("catalogName", download.getCatalogName());
        values.put("currentFileSize", download.getCurrentFileSize());
        values.put("progress", download.getProgress());
        values.put("totalfileSize", download.getTotalFileSize());
        values.put("downState", download.getDownState());
        db.insert("DownVideo", null, values);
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

  //根据用户ID和视频ID删除本地视频记录
  public synchronized boolean deleteDownload(String userId, String videoId) {
    SQLiteDatabase db = null;
    boolean isSuccess = false;
    try {
      db = this.getReadableDatabase();
      // Removes every row with that user and video id, whatever its video type; the affected-row
      // count decides the result.
      int no = db.delete("DownVideo", "userId=? and videoId=?", new String[] { userId, videoId });
      if (no > 0) {
        // True once at least one row is removed; no match or a caught exception leaves false.
        isSuccess = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (db != null) {
        db.close();
      }
    }
    return isSuccess;
  }

  //根据用户ID按课程统计已下载视频的总大小和数量
  public synchronized List<CourseDoneBean> queryCourseDone(String userId) {
    // This call sits outside any try block, so here, unlike in the other methods, an exception
    // reaches the caller.
    SQLiteDatabase db = this.getReadableDatabase();
    List<CourseDoneBean> mCourseList = new ArrayList<>();
    // For the user's rows of video type 1 in downState 1, each catalog gets the sum of
    // totalfileSize (the full size, not currentFileSize) and a row count. For example, two rows in
    // catalog 5 of 100 and 200 give "300" and "2". SQLite column names ignore case, so cataLogName
    // matches the catalogName column.
    Cursor cursor = db.rawQuery(
        "select cataLogId,cataLogName,sum(totalfileSize),count(*) from " + "DownVideo where "
            + "downState=1 and userId=? and " + "video_type= ? group by cataLogId",
        new String[] { userId, String.valueOf(1) });
    while (cursor.moveToNext()) {
      int catalogId = cursor.getInt(0);
      String catalogName = cursor.getString(1);
      // The sum and the count are turned into decimal strings for CourseDoneBean.
      String totalSize = String.valueOf(cursor.getLong(2));
      String totalCount = String.valueOf(cursor.getLong(3));
      // Each group is logged at error level under the "DBHelper" tag.
      Log.e("DBHelper",
          catalogId + "---" + catalogName + "---" + totalSize + "---" + totalCount);
      CourseDoneBean c = new CourseDoneBean(catalogId, catalogName, totalSize, totalCount);
      mCourseList.add(c);
    }
    cursor.close();
    db.close();
    return mCourseList;
  }

  //根据用户ID和课程类型查询下载状态为0或-2的课程
  public synchronized List<Download> queryUnfinished(String userId, int videoType) {
    List<Download> mDownList = new ArrayList<>();
    SQLiteDatabase db = null;
    Cursor cursor = null;
    try {
      db = this.getReadableDatabase();
      // Binds 0 and -2 as the two IN values, so rows in state 1 are left out.
      cursor = db.query("DownVideo", null, "userId=? and video_type= ? and downState in(?,?) ",
          new String[] { userId, String.valueOf(videoType), String.valueOf(0),
              String.valueOf(-2) }, null, null, null);
      while (cursor.moveToNext()) {
        String vId = cursor.getString(cursor.getColumnIndex("videoId"));
        String vName = cursor.getString(cursor.getColumnIndex("videoName"));
        String vPath = cursor.getString(cursor.getColumnIndex("videoPath"));
        String vlocalPath = cursor.getString(cursor.getColumnIndex("localPath"));
        int catalogId = cursor.getInt(cursor.getColumnIndex("cataLogId"));
        int unitId = cursor.getInt(cursor.getColumnIndex("unitId"));
        String catalogName = cursor.getString(cursor.getColumnIndex("catalogName"));
        long currentSize = cursor.getLong(cursor.getColumnIndex("currentFileSize"));
        long totalSize = cursor.getLong(cursor.getColumnIndex("totalfileSize"));
        int progress = cursor.getInt(cursor.getColumnIndex("progress"));
        int downState = cursor.getInt(cursor.getColumnIndex("downState"));
        // The video type is taken from the argument, while downState is read per row because a row
        // may be in state 0 or -2.
        Download down =
            new Download(vId, videoType, userId, vName, catalogId, unitId, catalogName, null, vPath,
                vlocalPath, progress, currentSize, totalSize, downState);
        mDownList.add(down);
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
    return mDownList;
  }

  //创建本地视频表
  @Override public void onCreate(SQLiteDatabase db) {
    // The table has no key or unique constraint and every column is nullable, so one row per user
    // and video id holds only through saveOrUpdate's lookup-then-insert. IF NOT EXISTS lets
    // onUpgrade's call here run without failing.
    db.execSQL("CREATE TABLE IF NOT EXISTS DownVideo (videoId varchar(255),"
        + "video_type INTEGER,"
        + "videoName varchar(255),"
        + "cataLogId varchar(255),"
        + "unitId varchar(255),"
        + "catalogName varchar(255),"
        + "userId varchar(255),"
        + "localPath varchar(255),"
        + "videoPath varchar(255),"
        + "currentFileSize INTEGER,"
        + "totalfileSize INTEGER,"
        + "progress INTEGER,"
        + "downState INTEGER" + ")");
  }

  //升级时删除本地视频表
  @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Drops the table and recreates it empty through onCreate.
    db.execSQL("DROP TABLE IF EXISTS DownVideo");
    onCreate(db);
  }
}
