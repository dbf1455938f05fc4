/*
 * Extends a library GET request class and overrides how a parameter map becomes a query string.
 * Each non-null value is URL-encoded with the charset in the inherited encoder field and appended
 * as key=value pairs joined by '&'.
 */
package com.telvavel.http;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.belletia.utils.network.QLHttpGet;
import org.belletia.utils.network.QLHttpReply;
import org.belletia.utils.network.QLHttpResult;

public class HttpGet extends QLHttpGet {

	private final String tag = HttpGet.class.getSimpleName();
	
	public HttpGet(Context context) {
		super(context);
	}
	
	@Override
	protected String resetEntity(Map<String, ? extends Object> entity) throws UnsupportedEncodingException {
		String temp = "";
		if( entity != null && !entity.isEmpty() ){
    	    Set<String> set = entity.keySet();
    	    Iterator<String> it = set.iterator();
    	    while (it.hasNext()) {
    	    	 String key=it.next();
     	         Object value= entity.get(key);
     	         if( value != null ){
     	        	 temp+=key+"="+URLEncoder.encode(value.toString(), encoder)+"&";
     	         }
    	    }
    	}
		// Strips the one trailing '&' left by the loop. For example, {a=1, b="x y"} gives
		// "a=1&b=x+y", in the map's key iteration order. A null or empty map gives an empty
		// string.
		if( !TextUtils.isEmpty(temp)&&temp.substring(temp.length()-1, temp.length()).equals("&") ){
			temp = temp.substring(0, temp.length()-1);
		}
		return temp;
	}
	
	@Override
	public void onCallBack(QLHttpReply reply, QLHttpResult listener) {
		super.onCallBack(reply, listener);
	}
}
