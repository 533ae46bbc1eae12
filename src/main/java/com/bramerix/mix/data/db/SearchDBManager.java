/*
 * Maps SearchHistoryBean to one table keyed by an autoincrement _id. Every insert and update
 * writes the current time into stamp. querySearchHistoryList sorts by stamp, then _id, descending,
 * which is how a re-saved search moves to the top. Rows are found by uid alone or by uid and
 * words, and they are changed or removed by _id, which insertSearchHistoryBean writes back into
 * the bean.
 */
package com.bramerix.mix.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bramerix.mix.model.search.SearchHistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The local search history, one row per uid and words, in the database "search.db"; the latest
 * search (insert or update) comes first. One instance at a time: deleteInstance closes it, and
 * the next getInstance opens a new one.
 */
public class SearchDBManager {

    private static final String DB_NAME = "search.db";
    private static final String TABLE = "search_history";

    private static SearchDBManager instance;

    private final SQLiteOpenHelper helper;

    private SearchDBManager(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // time holds whatever text the bean carries; stamp is the write time that sets the
                // list order.
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " uid TEXT, words TEXT, time TEXT, stamp INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized SearchDBManager getInstance(Context context) {
        if (instance == null) {
            instance = new SearchDBManager(context);
        }
        return instance;
    }

    public static synchronized void deleteInstance() {
        if (instance != null) {
            instance.helper.close();
            instance = null;
        }
    }

    /**
     * The searches of uid, latest first.
     */
    public List<SearchHistoryBean> querySearchHistoryList(String uid) {
        List<SearchHistoryBean> list = new ArrayList<>();
        // A null uid is bound as the text "null", the same text toValues stores for a null uid, so
        // those rows still match.
        Cursor cursor = helper.getReadableDatabase().query(TABLE, null, "uid = ?",
                new String[]{String.valueOf(uid)}, null, null, "stamp DESC, _id DESC");
        try {
            while (cursor.moveToNext()) {
                list.add(toBean(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * The search of uid with these words, or null if there is none.
     */
    public SearchHistoryBean querySearchHistoryBean(String uid, String words) {
        Cursor cursor = helper.getReadableDatabase().query(TABLE, null, "uid = ? AND words = ?",
                new String[]{String.valueOf(uid), String.valueOf(words)}, null, null, null);
        try {
            return cursor.moveToFirst() ? toBean(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Stores bean and gives it the new row id.
     */
    public void insertSearchHistoryBean(SearchHistoryBean bean) {
        // SQLiteDatabase.insert returns -1 on failure, and that value is then stored as the bean's
        // id.
        bean.setId(helper.getWritableDatabase().insert(TABLE, null, toValues(bean)));
    }

    /**
     * Writes bean over the row with its id.
     */
    public void updateSearchHistoryBean(SearchHistoryBean bean) {
        // Also refreshes stamp, which moves the row to the front of querySearchHistoryList.
        helper.getWritableDatabase().update(TABLE, toValues(bean), "_id = ?",
                new String[]{String.valueOf(bean.getId())});
    }

    public void deleteSearchHistoryBean(SearchHistoryBean bean) {
        helper.getWritableDatabase().delete(TABLE, "_id = ?", new String[]{String.valueOf(bean.getId())});
    }

    /**
     * Deletes every stored search.
     */
    public void deleteAll() {
        // A null where clause removes the rows of every uid, not only one user's.
        helper.getWritableDatabase().delete(TABLE, null, null);
    }

    private static ContentValues toValues(SearchHistoryBean bean) {
        ContentValues values = new ContentValues();
        values.put("uid", String.valueOf(bean.getUid()));
        values.put("words", bean.getWords());
        values.put("time", bean.getTime());
        // Taken at each write rather than from the bean, so time and stamp can differ.
        values.put("stamp", System.currentTimeMillis());
        return values;
    }

    private static SearchHistoryBean toBean(Cursor cursor) {
        SearchHistoryBean bean = new SearchHistoryBean();
        // stamp is not read back; the bean gets only id, uid, words and time.
        bean.setId(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
        bean.setUid(cursor.getString(cursor.getColumnIndexOrThrow("uid")));
        bean.setWords(cursor.getString(cursor.getColumnIndexOrThrow("words")));
        bean.setTime(cursor.getString(cursor.getColumnIndexOrThrow("time")));
        return bean;
    }
}
