/*
 * Creates the SQLite database file MultiDownLoad.db at schema version 1 with one table,
 * fileDownloading, holding a download path, thread id and downloaded length per row under an
 * autoincrement id.
 */
package com.telnelix.obd.utils.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库操作类
 */
public class DownloadDbHelper extends SQLiteOpenHelper {
	public DownloadDbHelper(Context context) {
		super(context, "MultiDownLoad.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE fileDownloading(_id integer primary key autoincrement,downPath varchar(100),threadId INTEGER,downlength INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
