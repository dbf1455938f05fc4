package com.telvavel.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Access to the "userinfo" database made by SqliteHelp (one seeded row, id 1).
 */
public class SqliteUtils {

	private SqliteHelp help;

	public SqliteUtils(Context context) {
		help = new SqliteHelp(context, "userinfo.db", 1);
	}

	/**
	 * Every row of the table in id order, each as a map from column name to its text.
	 */
	public List<Map<String, Object>> queryAll(String table) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		SQLiteDatabase db = help.getReadableDatabase();
		Cursor cursor = db.query(table, null, null, null, null, null, null);
		while (cursor.moveToNext()) {
			Map<String, Object> map = new HashMap<String, Object>();
			for (int i = 0; i < cursor.getColumnCount(); i++) {
				map.put(cursor.getColumnName(i), cursor.getString(i));
			}
			list.add(map);
		}
		cursor.close();
		db.close();
		return list;
	}

	public void update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		SQLiteDatabase db = help.getWritableDatabase();
		db.update(table, values, whereClause, whereArgs);
		db.close();
	}
}
