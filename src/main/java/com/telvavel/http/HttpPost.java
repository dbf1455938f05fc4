/*
 * Extends a library POST request class with two ways to serialise parameters, both skipping null
 * values and encoding with the inherited encoder charset. resetEntity turns a given map into an
 * '&'-joined, URL-encoded string. getHttpEntity builds a form-encoded request body from the
 * inherited entity field.
 */
package com.telvavel.http;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.belletia.utils.network.QLHttpPost;
import org.belletia.utils.network.QLHttpReply;
import org.belletia.utils.network.QLHttpResult;

public class HttpPost extends QLHttpPost {

	private final String tag = HttpPost.class.getSimpleName();
	
	public HttpPost(Context context) {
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
		// Drops the single trailing '&'; a null or empty map yields an empty string.
		if( !TextUtils.isEmpty(temp)&&temp.substring(temp.length()-1, temp.length()).equals("&") ){
			temp = temp.substring(0, temp.length()-1);
		}
		return temp;
	}
	
	@Override
	protected HttpEntity getHttpEntity() {
		UrlEncodedFormEntity param = null;
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		if( entity != null && !entity.isEmpty() ){
			Set<String> set = entity.keySet();
			Iterator<String> it = set.iterator();
			while (it.hasNext()) {
				String key=it.next();
				Object value= entity.get(key);
				if( "portalId".equals(key))
				{
				}
				if( "token".equals(key))
				{
				}
				// Null values are left out of the body, the same as in resetEntity.
				if( value != null ){
					nvps.add(new BasicNameValuePair(key, value.toString()));
				}
			}
		}
		try {
			// An empty map still produces an empty form entity. If the charset is unsupported the
			// constructor throws, and the method returns null.
			param = new UrlEncodedFormEntity(nvps, encoder);
		} catch (UnsupportedEncodingException e) {
		}
		return param;
	}
	
	@Override
	public void onCallBack(QLHttpReply reply, QLHttpResult listener) {
		super.onCallBack(reply, listener);
	}
}
