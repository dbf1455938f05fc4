/*
 * Keeps a single lazily created holder whose device field any caller can set and read through
 * getInstance.
 */
package com.telvavel.utils;

import com.xtremeprog.xpgconnect.XPGWifiDevice;

public class DeviceUtils {

	public XPGWifiDevice xpgwifidevice;

	/**
	 * Public, so code may also replace the shared instance directly.
	 */
	public static DeviceUtils dutils;
	
	public static DeviceUtils getInstance(){
		if(dutils== null){
			dutils=new DeviceUtils();
		}
		return dutils;
	}
	
	public void setDevice(XPGWifiDevice device){
		this.xpgwifidevice=device;
	}


	public XPGWifiDevice getDevice(){
		return this.xpgwifidevice;
	}
	
}
