// Stand-in for the Yuntongxun IM demo library's signed-in user (the library is not on any registry).
package com.yuntongxun.ecdemo.core;

import com.yuntongxun.ecsdk.ECInitParams;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ClientUser {
	private final Map<String, Object> fields = new HashMap<String, Object>();

	public ClientUser(String userId) {
		fields.put("userId", userId);
	}

	public String getUserId() {
		return (String) fields.get("userId");
	}

	public String getUserName() {
		return (String) fields.get("userName");
	}

	public void setUserName(String userName) {
		fields.put("userName", userName);
	}

	public void setAppKey(String appKey) {
		fields.put("appKey", appKey);
	}

	public void setAppToken(String appToken) {
		fields.put("appToken", appToken);
	}

	public void setLoginAuthType(ECInitParams.LoginAuthType type) {
		fields.put("loginAuthType", type.name());
	}

	/** the user as JSON, the form it is saved in */
	@Override
	public String toString() {
		return new JSONObject(fields).toString();
	}
}
