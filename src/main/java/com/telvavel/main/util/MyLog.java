/*
 * Logs each message to logcat. Once createFile has set the path, each message is also appended to
 * that file as one timestamped line; before that only logcat gets it.
 */
package com.telvavel.main.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志：写到logcat，createFile之后同时追加到应用目录下的log.txt
 */
public class MyLog {

	private static final String TAG = "MyLog";
	private static final MyLog instance = new MyLog();
	private static File logFile;

	public static MyLog getInstance() {
		return instance;
	}

	public static void createFile(Context context) {
		logFile = new File(context.getFilesDir(), "log.txt");
	}

	public static synchronized void WriteLog(String msg) {
		Log.d(TAG, msg);
		if (logFile == null) {
			return;
		}
		try {
			// The file is opened in append mode and closed on each call; synchronized keeps lines
			// from different threads whole.
			FileWriter writer = new FileWriter(logFile, true);
			writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()) + " " + msg + "\n");
			writer.close();
		} catch (IOException e) {
			Log.w(TAG, e);
		}
	}
}
