/*
 * Sends text, web-page and image shares to WeChat through its SDK, using one static IWXAPI created
 * on first use. Each share method checks connectivity first and shows a toast if offline.
 * Otherwise it calls registerApp, builds a WXMediaMessage, picks a chat-session or timeline scene
 * from an int and calls sendReq. Bitmap2Bytes separately shrinks a bitmap until its PNG fits a
 * byte limit. setTransaction stores a Bundle that getTransaction later parses into a
 * GetMessageFromWX request, so they must be called in that order.
 */
package com.telvavel.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import com.telvavel.R;
import com.telvavel.main.util.MyLog;
import com.telvavel.main.utils.WXUtil;
import com.tencent.mm.sdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import org.belletia.utils.NetworkUtil;
import org.belletia.utils.QLToastUtils;

public class WXShareUtil {
	
	private static final String WX_APP_ID = "YOUR_WX_APP_ID";

	/**
	 * Shared by every method; whichever of getWXAPI or registerApp runs first decides the context
	 * it is built with, and registerApp uses the application context.
	 */
	private static IWXAPI wxApi;
	
	public static IWXAPI getWXAPI(Context context) {
		if (wxApi == null) {
			wxApi = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
		}
		return wxApi;
	}
	
	
	/**
	 * 注册微信APP
	 * 
	 * @param context
	 */
	public static void registerApp(Context context) {
		if (wxApi == null) {
			wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(),
					WX_APP_ID, true);
		}
		// Runs on every call, including before each share, not only when the API object is first
		// made.
		wxApi.registerApp(WX_APP_ID);
	}

	/**
	 * 注销微信APP
	 */
	public static void unregisterApp() {
		if (wxApi != null) {
			wxApi.unregisterApp();
		}
	}
	
	/**
	 * 将Bitmap打包成Byte
	 * 
	 * @param bm
	 * @return byte
	 */
	public static byte[] Bitmap2Bytes(Bitmap bm) {
		byte[] result = null;
		// A null bitmap returns null.
		if (bm == null) {

		} else {
			Log.e("", "-=-=-=-=-=-=-=-=-=-=-=-=-=Bitmap2Bytes()");

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value 90 is ignored and only the scaling below
			// shrinks the output.
			bm.compress(Bitmap.CompressFormat.PNG, 90, baos);

			result = baos.toByteArray();
			// Over 36864 bytes, the bitmap is scaled to three quarters of its width and height
			// and encoded again until under the limit. A 400 by 200 image becomes 300 by 150.
			if (result.length > 36864) {
				int w = bm.getWidth() * 3 / 4;
				int h = bm.getHeight() * 3 / 4;
				Bitmap bmp = Bitmap.createScaledBitmap(bm, w, h, true);
				// The input bitmap is recycled once scaled, so the caller must not use it after a
				// call that went over the limit.
				bm.recycle();
				result = Bitmap2Bytes(bmp);
			}
		}
		return result;
	}
	
	/**
	 * 构造一个唯一的标识
	 * 
	 * @param type
	 * @return
	 */
	private static String buildTransaction(final String type) {
		// Appends the current milliseconds to type, so "img" at 1234 ms gives "img1234"; a null
		// type gives only the time.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: new StringBuilder(type).append(System.currentTimeMillis())
						.toString();
	}
	

	public static void shareText(Context context, String sb, int SceneTime) {
		 if (!NetworkUtil.isNetworkConnectivity(context)) {
			 QLToastUtils.showToast(context, "请检测网络！");
		 }else {
			 registerApp(context);
			WXTextObject textObj = new WXTextObject();
			textObj.text = sb;
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = textObj;
			msg.description = sb;

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("text");
			req.message = msg;
			// Here 0 selects the timeline and anything else a chat session, the reverse of the
			// flag in the other share methods.
			if (SceneTime == 0) {
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
			}else {
				req.scene = SendMessageToWX.Req.WXSceneSession;
			}

			wxApi.sendReq(req);

		}
	}

	public static void webShare(Context context, String title,
			String description, Bitmap bm, String url, int SceneTime, int flag) {
		if (!NetworkUtil.isNetworkConnectivity(context)) {
			QLToastUtils.showToast(context, "请检测网络！");
		} else {
			registerApp(context);
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = url;
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = title;
			msg.description = description;
			if (bm != null) {
				// Makes a 100 by 100 thumbnail, then recycles the caller's bitmap, which must not
				// be used afterwards.
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bm, 100, 100, true);
				bm.recycle();
				msg.setThumbImage(thumbBmp);
			} else {
				// Without a bitmap, the app logo drawable is used as the thumbnail.
				Bitmap thumb = BitmapFactory.decodeResource(
						context.getResources(), R.drawable.logo);
				msg.setThumbImage(thumb);
			}

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The transaction is a bare timestamp rather than one from buildTransaction.
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			// flag 0 sends to a chat session, and any other value sends to the timeline.
			req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession
					: SendMessageToWX.Req.WXSceneTimeline;
			wxApi.sendReq(req);
		}
	}

	
	public static void imageShare(Context context, Bitmap bitmm, int flag) {
		if (!NetworkUtil.isNetworkConnectivity(context)) {
			MyLog.getInstance().WriteLog("[WXShareUtil] not connectivity ");
			QLToastUtils.showToast(context, "请检测网络！");
		} else {
			if (bitmm == null) {
				// A null bitmap is only logged; no toast or request follows.
				MyLog.getInstance().WriteLog("[WXShareUtil] bitmap is null");
			} else {
			registerApp(context);
			Bitmap bmp = bitmm;
			WXImageObject imgObj = new WXImageObject(bmp);

			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imgObj;

			int w = bmp.getWidth();
			int h = bmp.getHeight();
			// Height is scaled in proportion to a width of 100, so a 400 by 300 image gives h =
			// 300 * 100 / 400 = 75. An image less than one hundredth as tall as it is wide gives h
			// = 0, which createScaledBitmap rejects.
			h = h * 100 / w;
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, h, true);
			// The caller's bitmap is recycled here and must not be reused.
			bmp.recycle();
			msg.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("img");
			req.message = msg;
			req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession
					: SendMessageToWX.Req.WXSceneTimeline;
			MyLog.getInstance().WriteLog("[WXShareUtil] send share request yes");
			wxApi.sendReq(req);
			}
		}
	}
	public static void webviewShare(Context context, String title,
			String url, Bitmap bm,int flag) {
		Log.v("hhhh", "webviewShare");
		if (!NetworkUtil.isNetworkConnectivity(context)) {
			QLToastUtils.showToast(context, "请检测网络！");
		} else {
			registerApp(context);
			Log.v("hhhh", "registerApp");
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = url;
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = title;
			if (bm != null) {
				Log.v("hhhh", "bm !=null");
				// Unlike webShare, the source bitmap is scaled but not recycled, and no
				// description is set.
				Bitmap thumb = Bitmap.createScaledBitmap(bm, 100, 100, true);
				msg.setThumbImage(thumb);
			} else {
				Log.v("hhhh", "bm == null");
				Bitmap thumb = BitmapFactory.decodeResource(
						context.getResources(), R.drawable.logo);
				msg.setThumbImage(thumb);
			}

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession
					: SendMessageToWX.Req.WXSceneTimeline;
			Log.v("hhhh", "last step");
			wxApi.sendReq(req);
		}
	}

	/**
	 * Holds the Bundle from setTransaction and is null until then.
	 */
	private static Bundle bundle;

	public static void setTransaction(Bundle bund) {
		bundle = bund;
	}

	public static String getTransaction() {
		// Parses the stored Bundle on every call, so setTransaction must have been called first.
		GetMessageFromWX.Req req = new GetMessageFromWX.Req(bundle);
		return req.transaction;
	}

	public interface IGetShareDataListener {
		/**
		 * 当获得数据完毕时调用此接口
		 */
		public boolean getDataDone();
	}
}
