/*
 * Base activity for screens that talk to the Wi-Fi device SDK. onCreate sets up settings, the
 * command center, the shared image loader and a progress dialog, and registers an SDK listener.
 * That listener, and a second one for device events, forward each callback to a protected hook
 * that subclasses override. Static lists of discovered and bound devices are shared by all
 * instances, and initBindList filters the first into the second. The class also hides the keyboard
 * on touches outside a focused text field and requires two Back presses to exit.
 */
package com.telvavel.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.telvavel.R;
import com.telvavel.main.sdk.CmdCenter;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.main.util.Historys;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.xtremeprog.xpgconnect.XPGWifiDevice;
import com.xtremeprog.xpgconnect.XPGWifiDeviceListener;
import com.xtremeprog.xpgconnect.XPGWifiSDKListener;
import com.xtremeprog.xpgconnect.XPGWifiSSID;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.belletia.dialog.ProgressDialog;

/** 
 * Activity基类
 */
public class BackBaseActivity extends BackThreadActivity {

	/**
	 * Placeholder image shown while a network image loads. Being static, it is shared by every
	 * instance and reloaded from resources in each onCreate.
	 */
	private static Drawable drawable;// 定义全局里面网络下载的头像图片

	protected static XPGWifiDevice mXpgWifiDevice;
	protected CmdCenter mCenter;
	protected SettingManager setmanager;

	/**
	 * True during the two-second window after a first exit press; the delayed message to handler
	 * resets it.
	 */
	private boolean isExit = false;
	
	/** 系统设备列表 */
	protected static List<XPGWifiDevice> deviceslist = new ArrayList<XPGWifiDevice>();
	
	/** 已绑定设备列表 */
	protected static List<XPGWifiDevice> bindlist = new ArrayList<XPGWifiDevice>();
	
	
	private ProgressDialog dialog;// 初始化加载菊花
	/**
	 * Loads url into imgview through the shared ImageLoader; only the start callback acts, showing
	 * the default drawable until loading finishes. onCreate must have run first, so that the
	 * loader is initialised and drawable is not null.
	 */
	public static void setHttpImage(final String url, final ImageView imgview) {
		ImageLoader.getInstance().displayImage(url, imgview,
				new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String arg0, View arg1) {
						// 设置默认头像
						imgview.setImageDrawable(drawable);
					}

					@Override
					public void onLoadingFailed(String arg0, View arg1,
							FailReason arg2) {

					}

					@Override
					public void onLoadingComplete(String arg0, View arg1,
							Bitmap arg2) {

					}

					@Override
					public void onLoadingCancelled(String arg0, View arg1) {

					}
				});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		

		setmanager = new SettingManager(getApplicationContext());
		mCenter = CmdCenter.getInstance(getApplicationContext());
		// onResume sets this listener again, so the activity in front is the one that receives SDK
		// callbacks.
		mCenter.getXPGWifiSDK().setListener(sdkListener);
		// 加载历史管理类
		Historys.put(this);
		
		
		drawable = getResources().getDrawable(R.drawable.icon);

		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheOnDisc(true).cacheInMemory(true)
				.displayer(new FadeInBitmapDisplayer(50))
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).build();

		// Memory cache capped at 16 * 1024 * 1024 = 16,777,216 bytes; when it is full, the least
		// frequently used bitmap is evicted.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this).memoryCache(new UsingFreqLimitedMemoryCache(16 * 1024
				* 1024))// 缓存内容存不下,以最少被点击的这项为准
				.defaultDisplayImageOptions(defaultOptions).build();

		// The loader is a process-wide singleton, so this configuration applies to every screen.
		ImageLoader.getInstance().init(config);
		// _showDialog and _DialogDismiss use this dialog, so neither may be called before
		// onCreate.
		dialog = new ProgressDialog(this);		
	}
	
	/** 设备监听 */
	protected XPGWifiDeviceListener deviceListener = new XPGWifiDeviceListener() {
		@Override
		public void didDeviceOnline(XPGWifiDevice device, boolean isOnline) {
			BackBaseActivity.this.didDeviceOnline(device, isOnline);
		}
		@Override
		public void didLogin(XPGWifiDevice device, int result) {
			BackBaseActivity.this.didLogin(device, result);
		}
		@Override
		public void didReceiveData(XPGWifiDevice device,
				ConcurrentHashMap<String, Object> dataMap, int result) {
			BackBaseActivity.this.didReceiveData(device, dataMap, result);
		}
		public void didQueryHardwareInfo(XPGWifiDevice device, int result, ConcurrentHashMap<String,String> hardwareInfo){
			BackBaseActivity.this.didQueryHardwareInfo(device, result, hardwareInfo);
		}
	};
	
	protected void didQueryHardwareInfo(XPGWifiDevice device, int result, ConcurrentHashMap<String,String> hardwareInfo){
		
	}

	protected void didUserLogout(int error, String errorMessage) {

	}
	
	protected void didUserLogin(int error, String errorMessage, String uid,
			String token) {
	
	}
	
	protected void didRequestSendPhoneSMSCode(int result, String errorMap) {

	}
	/**
	 * Each SDK callback calls the same-named hook on this activity. didChangeUserPassword and
	 * didGetCaptchaCode also log, and didRegisterUser logs the error code before forwarding.
	 */
	protected XPGWifiSDKListener sdkListener = new XPGWifiSDKListener()
	{
		public void didDiscovered(int error, List<XPGWifiDevice> devicesList) {
			BackBaseActivity.this.didDiscovered(error, devicesList);
		}
		
		@Override
		public void didUnbindDevice(int error, String errorMessage, String did) {
			BackBaseActivity.this.didUnbindDevice(error, errorMessage, did);
			
		}
		@Override
		public void didSetDeviceWifi(int error, XPGWifiDevice device) {
			
			BackBaseActivity.this.didSetDeviceWifi(error, device);
		}

		@Override
		public void didChangeUserPassword(int result, String errorMessage) {
			BackBaseActivity.this.didChangeUserPassword(result, errorMessage);
			Log.v("hhhh", "0"+result);
		}

		public void didRequestSendPhoneSMSCode(int result, String errorMessage) {
			
			BackBaseActivity.this.didRequestSendPhoneSMSCode(result, errorMessage);
		}	
		
		
		public void didUserLogin(int result,
				String errorMessage, String uid,  String token) {
			BackBaseActivity.this.didUserLogin(result, errorMessage, uid, token);
		}


		public void didUserLogout(int error, String errorMessage) {
			BackBaseActivity.this.didUserLogout(error, errorMessage);
		}

		@Override
		public  void didBindDevice(int error, String errorMessage, String did)
		{
			BackBaseActivity.this.didBindDevice(error, errorMessage, did);
			
		};

		public void didRegisterUser(int error, String errorMessage, String uid, String token) {
			
			BackBaseActivity.this._Log("error:"+error);
			BackBaseActivity.this.didRegisterUser(error, errorMessage, uid, token);
		}
		

		@Override
		public void didGetSSIDList(int error, List<XPGWifiSSID> ssidInfoList) {
			
			BackBaseActivity.this.didGetSSIDList(error, ssidInfoList);
		}


		@Override
		public void didGetCaptchaCode(int error, String errorMessage,
				String token, String captchaId, String captchaURL) {
			BackBaseActivity.this.didGetCaptchaCode(error, errorMessage, token, captchaId, captchaURL);
			Log.v("hhhh", captchaURL);
			
		}
	};


	protected void didSetDeviceWifi(int error, XPGWifiDevice device){
		
	}


	protected void didRequestSendVerifyCode(int error, String errorMessage) {		
	}
	
	protected void didRegisterUser(int error, String errorMessage, String uid, String token) {		
	}
	
	protected void didGetCaptchaCode(int result, String errorMessage,
			String token, String captchaId, String captchaURL) {
		
	}
	
	protected void requestSendPhoneSMSCode(int result, String errorMessage) {
		
	}
	
	protected void didGetSSIDList(int error, List<XPGWifiSSID> ssidInfoList) {

	}
	
	protected void didDiscovered(int error, List<XPGWifiDevice> devicesList) {

	}	

	protected void didChangeUserPhone(int error, String errorMessage) {

	}

	protected void didChangeUserPassword(int error, String errorMessage) {

	}

	protected void didChangeUserEmail(int error, String errorMessage) {

	}
	protected void didBindDevice(int error, String errorMessage, String did)
	{
		
	};

	protected void didUnbindDevice(int error, String errorMessage, String did) {

	}

	protected void didReceiveData(XPGWifiDevice device,
			ConcurrentHashMap<String, Object> dataMap, int result) {

	}

	protected void didLogin(XPGWifiDevice device, int result) {

	}

	protected void didDisconnected(XPGWifiDevice device) {

	}

	protected void didDeviceOnline(XPGWifiDevice device, boolean isOnline){
		
	}
	/**
	 * 通过mac和did在设备列表中查找设备
	 * @param mac 屏幕上显示的mac号
	 * @param did 底层给的did号码
	 * @return  获取成功则带回设备，否则返回null
	 */
	public static XPGWifiDevice findDeviceByMac(String mac,String did)
	{
		XPGWifiDevice xpgdevice = null;
		Log.i("count",new StringBuilder(String.valueOf(deviceslist.size())).toString());
		// Linear scan of the shared discovered list. Returns the first device whose MAC address
		// and did both equal the arguments, or null when none match or the list is empty.
		for(int i=0;i<deviceslist.size();i++)
		{
			XPGWifiDevice device = deviceslist.get(i);
			if(device!=null)
			{
				Log.i("deivcemac",device.getMacAddress());
				if(device!=null&&device.getMacAddress().equals(mac)&&device.getDid().equals(did))
						{
						xpgdevice = device;break;}
			}
	
		}
		return xpgdevice;
	}
	
	/**
	 * Uses mCenter from onCreate.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// 重新设置SDK监听
		mCenter.getXPGWifiSDK().setListener(sdkListener);	
	}
	/**
	 * 初始化已经绑定的设备列表
	 */
	protected void initBindList()
	{
		// Rebuilds bindlist from deviceslist, keeping only devices bound to the uid stored in
		// settings; both lists are static, so every screen sees the result.
		if(bindlist!=null&&bindlist.size()>0)
			bindlist.clear();//清空bindlist
		for (XPGWifiDevice xpgDevice: deviceslist) 
		{
			// Needs setmanager from onCreate. Unlike findDeviceByMac, this loop does not skip null
			// entries.
			if (xpgDevice.isBind(setmanager.getUid())) {
				bindlist.add(xpgDevice);
			}
		}
	}
	
	/**
	 * Receives the message that exit() posts two seconds later and closes the double-press window.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {	
			isExit = false;
		}
	};

	/**
	 * 两秒内再按一次退出应用
	 * */
	public void exit() {
		
		 // Example: a first press at t=0 shows the tip and schedules a reset for t=2000 ms. A
		 // second press before that goes home and calls Historys.exit(); after it, the flag is
		 // false and the next press starts over.
		 if (!isExit) {
            isExit = true;
            
            Toast.makeText(getApplicationContext(), getString(R.string.tip_exit), Toast.LENGTH_SHORT).show();
            
            handler.sendEmptyMessageDelayed(0, 2000);
		
        } else {
        	// Brings up the home screen as a new task before Historys.exit() runs.
        	Intent intent = new Intent(Intent.ACTION_MAIN);
    		intent.addCategory(Intent.CATEGORY_HOME);
    		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		startActivity(intent);
    		Historys.exit();
        }
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On each finger-down, hides the keyboard when the focused view is a text field and the
		// touch is outside it; the event is always passed on afterwards.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				hideSoftInput(v.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	// 判断点击位置是否在当前输入框之外
	private boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			// Compares the touch against the field's bounds in window coordinates, with strict
			// inequalities, so edges count as outside. For example, a field at (0,100) sized
			// 300x50 keeps the keyboard for a touch at (150,120) but hides it for one at
			// (150,160).
			int[] location = { 0, 0 };
			v.getLocationInWindow(location);
			int left = location[0], top = location[1], bottom = top
					+ v.getHeight(), right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 当点击到输入框的时候点击edittext不隐藏
				return false;
			} else {
				// 否则隐藏
				return true;
			}
		}
		// A null focus or a focused view that is not a text field never hides the keyboard.
		return false;
	}

	// 获取InputMethodManager，隐藏软键盘
	private void hideSoftInput(IBinder token) {
		// A null token, as for a view not attached to a window, skips the call.
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	public void _showToast(String values)
	{
		// 1000 is passed as the duration; Toast shows anything other than LENGTH_LONG as a short
		// toast.
		Toast.makeText(this, values, 1000).show();
	}
	
	public void _Log(String s)
	{
		// Logs under a fixed tag; the SDK listener uses it for registration error codes.
		Log.i("ee",s);
	}
	
	public void _showDialog(){
		dialog.show();
	}
	
	public void _DialogDismiss(){
		dialog.dismiss();
	}
}
