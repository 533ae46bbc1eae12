/*
 * Keeps download tasks in an SQLite table, one row per DownloadInfo. DownLoadManager loads the
 * rows once through queryAll, inserts new tasks to get their keys, and updates a row when a task
 * changes. Deleting a row also makes the manager forget the task, so the manager's lists follow
 * the table.
 */
package com.bramerix.mix.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bramerix.mix.download.models.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloads database: one row per task, its row id being the task's key. Set up by
 * DownLoadManager.init.
 */
public class HttpDbUtil extends SQLiteOpenHelper {

    /**
     * Null until DownLoadManager.init assigns it.
     */
    public static HttpDbUtil instance;

    private static final String TABLE = "download";

    HttpDbUtil(Context context) {
        super(context, "downloads.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file doesn't exist yet. AUTOINCREMENT stops a deleted row's
        // id from being reused, so a key never names a later task.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT,"
                + " save_path TEXT, file_name TEXT, img_url TEXT, vid TEXT, video_from TEXT,"
                + " state INTEGER, file_length INTEGER, progress INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Stores a new task and gives it its key.
     */
    void insert(DownloadInfo info) {
        // SQLite returns the new row id, or -1 if the insert fails. That value becomes the key
        // that update and delete match on.
        info.setKey(getWritableDatabase().insert(TABLE, null, values(info)));
    }

    void update(DownloadInfo info) {
        // Matches on the key alone, so a key with no row changes nothing.
        getWritableDatabase().update(TABLE, values(info), "_id = ?", new String[]{String.valueOf(info.getKey())});
    }

    /**
     * Deletes the task's row; the manager forgets the task too, so its lists follow the table.
     */
    public void delete(DownloadInfo info) {
        getWritableDatabase().delete(TABLE, "_id = ?", new String[]{String.valueOf(info.getKey())});
        // Needs DownLoadManager.init to have run first. forget stops any running transfer and
        // drops the task from the manager's list, listeners and last-run map.
        DownLoadManager.getManager().forget(info);
    }

    /**
     * All tasks, oldest first.
     */
    List<DownloadInfo> queryAll() {
        List<DownloadInfo> list = new ArrayList<>();
        // Ordering by _id gives insertion order, because ids only grow.
        Cursor c = getReadableDatabase().query(TABLE, null, null, null, null, null, "_id");
        try {
            while (c.moveToNext()) {
                DownloadInfo info = new DownloadInfo();
                info.setKey(c.getLong(c.getColumnIndexOrThrow("_id")));
                info.setUrl(c.getString(c.getColumnIndexOrThrow("url")));
                info.setFileSavePath(c.getString(c.getColumnIndexOrThrow("save_path")));
                info.setFileName(c.getString(c.getColumnIndexOrThrow("file_name")));
                info.setImgUrl(c.getString(c.getColumnIndexOrThrow("img_url")));
                info.setVid(c.getString(c.getColumnIndexOrThrow("vid")));
                info.setVideoFrom(c.getString(c.getColumnIndexOrThrow("video_from")));
                info.setState(c.getInt(c.getColumnIndexOrThrow("state")));
                info.setFileLength(c.getLong(c.getColumnIndexOrThrow("file_length")));
                info.setProgress(c.getLong(c.getColumnIndexOrThrow("progress")));
                list.add(info);
            }
        } finally {
            // Closed in finally, so the cursor doesn't stay open when getColumnIndexOrThrow throws
            // on a missing column.
            c.close();
        }
        return list;
    }

    private static ContentValues values(DownloadInfo info) {
        // _id is left out, so SQLite assigns it on insert and update never changes a key.
        ContentValues v = new ContentValues();
        v.put("url", info.getUrl());
        v.put("save_path", info.getFileSavePath());
        v.put("file_name", info.getFileName());
        v.put("img_url", info.getImgUrl());
        v.put("vid", info.getVid());
        v.put("video_from", info.getVideoFrom());
        v.put("state", info.getState());
        v.put("file_length", info.getFileLength());
        v.put("progress", info.getProgress());
        return v;
    }
}
