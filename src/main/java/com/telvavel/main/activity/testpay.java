/*
 * Runnable that logs, sleeps seven seconds on whichever thread runs it, then logs again; an
 * interruption ends the sleep early and prints the stack trace.
 */
package com.telvavel.main.activity;

import android.util.Log;

public class testpay implements Runnable{

	@Override
	public void run() {
		try {
			Log.v("shenme", "thread--is---on");
			Thread.sleep(7000);
			Log.v("shenme", "thread---has--sleeped--7seconds");
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
	}

}
