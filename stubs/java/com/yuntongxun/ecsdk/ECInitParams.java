// Stand-in for the Yuntongxun IM SDK's login parameters (the SDK is not on any registry): the login kinds.
package com.yuntongxun.ecsdk;

public class ECInitParams {
	public enum LoginAuthType {
		NORMAL_AUTH
	}
}
