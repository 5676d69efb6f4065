/*
 * Opens a local SQLite database holding one records table of named places with an address and
 * latitude/longitude. SQLiteOpenHelper runs onCreate only when the database file does not exist
 * yet.
 */
package com.evdetra.bike.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RecordSQLiteOpenHelper extends SQLiteOpenHelper {

    private static String name = "history.db"; //数据库名称
    private static Integer version = 1; //数据库版本
    /**
     * AUTOINCREMENT means ids of deleted rows are not handed out again. Coordinates are stored as
     * REAL.
     */
    private static final String CREATE_RECORDS = "create table records (" //相关信息表
            + "id integer primary key autoincrement, "
            + "name text, "
            + "address text, "
            + "latitude real, "
            + "longitude real)";

    public RecordSQLiteOpenHelper(Context context) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_RECORDS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
