/*
 * Runs on a background thread only to send an empty message, whose what is the first integer
 * argument, to the given handler; the task's result is always null.
 */
package com.telvavel.http;

import android.os.AsyncTask;
import android.os.Handler;

/**
 * 后台异步处理任务线程
 */
public class AsyThnink extends AsyncTask<Integer, Void, String> {
	private Handler handler;

	public AsyThnink(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected String doInBackground(Integer... params) {
		int index = params[0];
		// 通过handler将特定标志传递过去
		if (this.handler != null) {
			this.handler.sendEmptyMessage(index);
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		
		super.onPostExecute(result);

	}
}
