/*
 * Stores and reads the PointsBean daily counters. The composite primary key on uid and time turns
 * insertPointsBean into an upsert through CONFLICT_REPLACE. updatePointsBean rewrites only the
 * flag and counter columns of the row with the bean's uid and day, and it adds no row when none
 * matches. sign_in is kept as 0 or 1 and turned back into a boolean when read. The uid is bound
 * through String.valueOf in the query, the insert and the update, so a null uid is handled the
 * same way everywhere.
 */
package com.bramerix.mix.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bramerix.mix.model.points.PointsBean;

/**
 * The local points records, one row per uid and day, in the database "points.db". One instance
 * at a time: deleteInstance closes it, and the next getInstance opens a new one.
 */
public class PointsDBManager {

    private static final String DB_NAME = "points.db";
    private static final String TABLE = "points";
    /**
     * Shared by the query and the update; its two bind arguments are uid first, then day.
     */
    private static final String WHERE_UID_DAY = "uid = ? AND time = ?";

    private static PointsDBManager instance;

    private final SQLiteOpenHelper helper;

    private PointsDBManager(Context context) {
        // Version 1 with an empty onUpgrade, so the table is made only when "points.db" is first
        // created. The helper keeps the application context.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Only uid and time are TEXT; the sign-in flag and all ten counters are INTEGER
                // columns.
                db.execSQL("CREATE TABLE " + TABLE + " (uid TEXT, time TEXT, sign_in INTEGER,"
                        + " maxCommentNum INTEGER, maxFollowNum INTEGER, maxLikeNum INTEGER, maxShareNum INTEGER,"
                        + " maxUploadNum INTEGER, currentCommentNum INTEGER, currentFollowNum INTEGER,"
                        + " currentLikeNum INTEGER, currentShareNum INTEGER, currentUploadNum INTEGER,"
                        + " PRIMARY KEY (uid, time))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * The context matters only on the first call; later calls return the existing instance.
     */
    public static synchronized PointsDBManager getInstance(Context context) {
        if (instance == null) {
            instance = new PointsDBManager(context);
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
     * The record of uid for day, or null if there is none.
     */
    public PointsBean queryPointsBean(String uid, String day) {
        Cursor cursor = helper.getReadableDatabase().query(TABLE, null, WHERE_UID_DAY,
                new String[]{String.valueOf(uid), day}, null, null, null);
        try {
            // moveToFirst is false on an empty result. The primary key allows at most one row, so
            // reading only the first row loses nothing.
            if (!cursor.moveToFirst()) {
                return null;
            }
            PointsBean bean = new PointsBean();
            // uid and day come from the arguments, not from the row, so a null uid comes back null
            // even though the row stores "null".
            bean.setUid(uid);
            bean.setTime(day);
            // Any nonzero stored value reads as true.
            bean.setSign_in(cursor.getInt(cursor.getColumnIndexOrThrow("sign_in")) != 0);
            bean.setMaxCommentNum(cursor.getInt(cursor.getColumnIndexOrThrow("maxCommentNum")));
            bean.setMaxFollowNum(cursor.getInt(cursor.getColumnIndexOrThrow("maxFollowNum")));
            bean.setMaxLikeNum(cursor.getInt(cursor.getColumnIndexOrThrow("maxLikeNum")));
            bean.setMaxShareNum(cursor.getInt(cursor.getColumnIndexOrThrow("maxShareNum")));
            bean.setMaxUploadNum(cursor.getInt(cursor.getColumnIndexOrThrow("maxUploadNum")));
            bean.setCurrentCommentNum(cursor.getInt(cursor.getColumnIndexOrThrow("currentCommentNum")));
            bean.setCurrentFollowNum(cursor.getInt(cursor.getColumnIndexOrThrow("currentFollowNum")));
            bean.setCurrentLikeNum(cursor.getInt(cursor.getColumnIndexOrThrow("currentLikeNum")));
            bean.setCurrentShareNum(cursor.getInt(cursor.getColumnIndexOrThrow("currentShareNum")));
            bean.setCurrentUploadNum(cursor.getInt(cursor.getColumnIndexOrThrow("currentUploadNum")));
            return bean;
        } finally {
            cursor.close();
        }
    }

    public void insertPointsBean(PointsBean bean) {
        // toValues leaves out the key columns, so the insert adds uid and time here. The update
        // gets them only through its where clause.
        ContentValues values = toValues(bean);
        values.put("uid", String.valueOf(bean.getUid()));
        values.put("time", bean.getTime());
        // With CONFLICT_REPLACE, an existing row with the same uid and day is replaced. Calling
        // this twice for one day leaves a single row holding the second call's values.
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Writes bean over the record with the same uid and day.
     */
    public void updatePointsBean(PointsBean bean) {
        // The key columns are not in toValues, so the matched row keeps its uid and time. The
        // number of changed rows is ignored.
        helper.getWritableDatabase().update(TABLE, toValues(bean), WHERE_UID_DAY,
                new String[]{String.valueOf(bean.getUid()), bean.getTime()});
    }

    private static ContentValues toValues(PointsBean bean) {
        ContentValues values = new ContentValues();
        // For example, a bean whose getSign_in is true stores 1; otherwise it stores 0.
        values.put("sign_in", bean.getSign_in() ? 1 : 0);
        values.put("maxCommentNum", bean.getMaxCommentNum());
        values.put("maxFollowNum", bean.getMaxFollowNum());
        values.put("maxLikeNum", bean.getMaxLikeNum());
        values.put("maxShareNum", bean.getMaxShareNum());
        values.put("maxUploadNum", bean.getMaxUploadNum());
        values.put("currentCommentNum", bean.getCurrentCommentNum());
        values.put("currentFollowNum", bean.getCurrentFollowNum());
        values.put("currentLikeNum", bean.getCurrentLikeNum());
        values.put("currentShareNum", bean.getCurrentShareNum());
        values.put("currentUploadNum", bean.getCurrentUploadNum());
        return values;
    }
}
