/*
 * Keeps one process-wide SQLite helper over nnjb.db, whose single params table maps a name to a
 * text value; add writes a pair and replaces any earlier value stored under the same name.
 */
package com.lorneria.nnjb.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库，按key保存广告分析参数
 */
public class DBHelper extends SQLiteOpenHelper {
    private static DBHelper instance;

    private DBHelper(Context context) {
        super(context, "nnjb.db", null, 1);
    }

    public static synchronized DBHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is kept rather than the caller's, because this instance
            // outlives any one activity.
            instance = new DBHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE params (name TEXT PRIMARY KEY, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // 同一key再次add时替换原值
    public void add(String key, String value) {
        // getWritableDatabase opens the file on first use, and onCreate builds the params table
        // then.
        getWritableDatabase().execSQL("INSERT OR REPLACE INTO params (name, value) VALUES (?, ?)", new Object[]{key, value});
    }
}
