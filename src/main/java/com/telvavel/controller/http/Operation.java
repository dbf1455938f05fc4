/*
 * Makes the network call for a Command and wraps the outcome in a Message whose what is the
 * command key and whose obj is the Command, the shape that Controller relies on. One instance is
 * shared, and each getInstance call overwrites the stored Context.
 */
package com.telvavel.controller.http;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import org.json.JSONObject;

/**
 * 与服务器的交互
 * HttpContent
 */
public class Operation{
	private static Operation _operation = null;
	private static Context appContext;


	public static synchronized Operation getInstance(Context com){
		appContext = com;
		if(_operation == null){
				_operation = new Operation();
		}
		return _operation;
	}
	
	
	/** 发送请求 */
	public Message UrlRequest(Context com,Command tCmd,String urlPath){
		try {
			// _param must be a JSONObject here; a wrong type or a network error is caught and only
			// printed, leaving _resData as it was.
			JSONObject jsonParam = (JSONObject) tCmd._param;
			Log.i("ee", "post set:" + jsonParam.toString());
			String inp = HttpContent.sendRequest(urlPath,jsonParam.toString());
			tCmd._resData = inp;
			Log.i("ee", "post get:" + inp);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Message _mag = Message.obtain();
		// Success means only that some response text was stored, whatever that text contains.
		if (tCmd._resData != null) {
			tCmd._isSuccess = Constant.SUCCESS;
		} else {
			tCmd._isSuccess = Constant.FAILURE;
		}
		_mag.what = tCmd._cmdKey;
		_mag.obj = tCmd;
		return _mag;
		
	}


	/** 获取资源 */
	public Message GetBaseRequest(Context com, Command tCmd) {
		// _param must be a String URL here; unlike in UrlRequest, a failing cast is not caught and
		// goes up to Controller.executeCmd.
		String urlPath = (String) (tCmd._param);
		Log.i("APP", "get url:" + urlPath);
		String str = HttpContent.getHttpClient(urlPath);
		Log.i("APP", "get data : " + str);
		try {
			tCmd._resData = str;
			Log.i("APP", "get request:" + str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Message _mag = Message.obtain();
		if (tCmd._resData != null) {
			tCmd._isSuccess = Constant.SUCCESS;
		} else {
			tCmd._isSuccess = Constant.FAILURE;
		}
		_mag.what = tCmd._cmdKey;
		_mag.obj = tCmd;
		return _mag;
	}

}
