/*
 * Opens a SQLite database with a caller-chosen name and version, and builds a userinfo table with
 * one seeded row only when the file is first created.
 */
package com.telvavel.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqliteHelp extends SQLiteOpenHelper {

	public SqliteHelp(Context context, String name, int version) {
		super(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "create table userinfo(id integer primary key autoincrement,auto varchar(64),first varchar(64),token varchar(64),username varchar(64),password varchar(64))";
		String sql2 = "insert into userinfo(auto,first,token,username,password) values(?,?,?,?,?)";
		db.execSQL(sql);
		// Seeds auto "false", first "-1" and an empty token, username and password, so the table
		// holds one row from the start.
		db.execSQL(sql2, new String[] { "false", "-1", "", "", "" });
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
