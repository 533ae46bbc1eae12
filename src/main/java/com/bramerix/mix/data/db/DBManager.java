/*
 * Maps HistoryBean to one SQLite table whose columns are an autoincrement id, a seen timestamp and
 * the names in COLUMNS. Every insert and update restamps seen with the current time. Every read
 * orders by seen, then id, descending, so rewriting an existing row moves it to the top. Inserts
 * write the new row id back into the bean, and updates and deletes find their row by that id.
 */
package com.bramerix.mix.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bramerix.mix.model.history.HistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The local watch history (SQLite), one shared instance until deleteInstance. Rows belong to a
 * uid; a guest with no uid keeps them under "". Lists come newest visit first.
 */
public class DBManager {

    private static final String DB_NAME = "history.db";
    private static final String TABLE = "history";
    /**
     * Each name here becomes a TEXT column, and each must match the keys written in values() and
     * read in query(). visit, comment, unlike and shared are stored in these TEXT columns but read
     * back with getInt, and SQLite converts the stored digits.
     */
    private static final String[] COLUMNS = {"uid", "time", "_id", "from_", "videofrom", "describe",
            "category", "timestamp", "video_time", "visit", "like_", "comment", "unlike", "topid",
            "shared", "username", "userphoto", "thumbnail", "title", "url"};

    /**
     * Shared by all callers; only getInstance and deleteInstance change it, both under the class
     * lock.
     */
    private static DBManager instance;

    private final SQLiteOpenHelper helper;

    private DBManager(Context context) {
        // Keeps the application context, so the helper never holds a screen. With version 1 and an
        // empty onUpgrade, the table is made only when the database file is first created.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // For example, the statement starts "CREATE TABLE history (id INTEGER PRIMARY KEY
                // AUTOINCREMENT, seen INTEGER, uid TEXT, time TEXT," and ends "title TEXT, url
                // TEXT)".
                StringBuilder sql = new StringBuilder("CREATE TABLE " + TABLE
                        + " (id INTEGER PRIMARY KEY AUTOINCREMENT, seen INTEGER");
                for (String column : COLUMNS) {
                    sql.append(", ").append(column).append(" TEXT");
                }
                db.execSQL(sql.append(")").toString());
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * The context matters only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static synchronized DBManager getInstance(Context context) {
        if (instance == null) {
            instance = new DBManager(context);
        }
        return instance;
    }

    /**
     * Does nothing if there is no instance. After it runs, the next getInstance builds a new
     * helper.
     */
    public static synchronized void deleteInstance() {
        if (instance != null) {
            instance.helper.close();
            instance = null;
        }
    }

    /**
     * The user's row for this video URL, or null.
     */
    public HistoryBean queryHistoryBean(String uid, String url) {
        // String.valueOf binds a null url as the text "null" rather than SQL NULL. If several rows
        // match, the most recently written one wins, because query() sorts by seen descending.
        List<HistoryBean> list = query("uid = ? AND url = ?", new String[]{key(uid), String.valueOf(url)});
        return list.isEmpty() ? null : list.get(0);
    }

    public List<HistoryBean> queryHistoryList(String uid) {
        // A null uid and "" read the same rows, since key() maps null to "" here just as it does
        // when writing.
        return query("uid = ?", new String[]{key(uid)});
    }

    /**
     * Returns the new row id, or -1 if SQLiteDatabase.insert fails; the bean's id is set to that
     * value either way.
     */
    public long insertHistoryBean(HistoryBean bean) {
        long id = helper.getWritableDatabase().insert(TABLE, null, values(bean));
        bean.setId(id);
        return id;
    }

    public void updateHistoryBean(HistoryBean bean) {
        // Rewrites every column, uid included, and refreshes seen, so the row jumps to the front
        // of queryHistoryList. A bean whose id matches no row changes nothing.
        helper.getWritableDatabase().update(TABLE, values(bean), "id = ?", new String[]{String.valueOf(bean.getId())});
    }

    public void deleteHistoryBean(HistoryBean bean) {
        // Removes only the row with this id; other rows with the same uid and url stay.
        helper.getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(bean.getId())});
    }

    /**
     * Used on both the write path and the read path, so a missing uid is stored and looked up
     * under the same key.
     */
    private static String key(String uid) {
        return uid == null ? "" : uid;
    }

    private ContentValues values(HistoryBean bean) {
        ContentValues values = new ContentValues();
        // Set on every insert and update. This stamp, not the bean's time field, drives the
        // newest-first order.
        values.put("seen", System.currentTimeMillis());
        values.put("uid", key(bean.getUid()));
        values.put("time", bean.getTime());
        values.put("_id", bean.get_id());
        values.put("from_", bean.getFrom());
        values.put("videofrom", bean.getVideofrom());
        values.put("describe", bean.getDescribe());
        values.put("category", bean.getCategory());
        values.put("timestamp", bean.getTimestamp());
        values.put("video_time", bean.getVideo_time());
        values.put("visit", bean.getVisit());
        values.put("like_", bean.getLike());
        values.put("comment", bean.getComment());
        values.put("unlike", bean.getUnlike());
        values.put("topid", bean.getTopid());
        values.put("shared", bean.getShared());
        values.put("username", bean.getUsername());
        values.put("userphoto", bean.getUserphoto());
        values.put("thumbnail", bean.getThumbnail());
        values.put("title", bean.getTitle());
        values.put("url", bean.getUrl());
        return values;
    }

    private List<HistoryBean> query(String selection, String[] args) {
        List<HistoryBean> list = new ArrayList<>();
        // A null column list returns all columns. When two rows share a seen value (the same
        // millisecond), the larger id comes first, which is the later insert.
        Cursor c = helper.getReadableDatabase().query(TABLE, null, selection, args, null, null, "seen DESC, id DESC");
        // The finally block closes the cursor even if getColumnIndexOrThrow throws partway through
        // a row.
        try {
            while (c.moveToNext()) {
                HistoryBean bean = new HistoryBean();
                bean.setId(c.getLong(c.getColumnIndexOrThrow("id")));
                bean.setUid(text(c, "uid"));
                bean.setTime(text(c, "time"));
                bean.set_id(text(c, "_id"));
                bean.setFrom(text(c, "from_"));
                bean.setVideofrom(text(c, "videofrom"));
                bean.setDescribe(text(c, "describe"));
                bean.setCategory(text(c, "category"));
                bean.setTimestamp(text(c, "timestamp"));
                bean.setVideo_time(text(c, "video_time"));
                bean.setVisit(c.getInt(c.getColumnIndexOrThrow("visit")));
                bean.setLike(text(c, "like_"));
                bean.setComment(c.getInt(c.getColumnIndexOrThrow("comment")));
                bean.setUnlike(c.getInt(c.getColumnIndexOrThrow("unlike")));
                bean.setTopid(text(c, "topid"));
                bean.setShared(c.getInt(c.getColumnIndexOrThrow("shared")));
                bean.setUsername(text(c, "username"));
                bean.setUserphoto(text(c, "userphoto"));
                bean.setThumbnail(text(c, "thumbnail"));
                bean.setTitle(text(c, "title"));
                bean.setUrl(text(c, "url"));
                list.add(bean);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException if the column is not in the result.
     */
    private static String text(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }
}
