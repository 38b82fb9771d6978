/*
 * Opens the SQLite database LifeMap at version 1 through Android's SQLiteOpenHelper, which runs
 * onCreate the first time the file is created to build a favorites table with an id, a name and a
 * rank.
 */
package com.jalrovio.SQLite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDBHelper extends SQLiteOpenHelper {
    private static final String database_name = "LifeMap";
    private static final String table_name1 = "favorites";

    // 目前版本
    private static final int database_version = 1;
    private static SQLiteDatabase database;

    public MyDBHelper(Context context) {
        // Passing null uses the default cursor factory; raising database_version makes the helper
        // call onUpgrade on the next open.
        super(context, database_name, null, database_version);
    }

    // 建立資料庫
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 產生建立 favorites(_id, f_name, f_rank) 資料表 SQL 語法
        String createTypeSQL = "";
        createTypeSQL += "create table favorites(";
        createTypeSQL += "    _id integer primary key,";
        createTypeSQL += "    f_name text,";
        createTypeSQL += "    f_rank integer";
        createTypeSQL += ");";

        // 建立資料表
        db.execSQL(createTypeSQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db,
                          int oldVersion, int newVersion) {
        onCreate(db);
    }
}
