// Stand-in for the Yuntongxun IM demo library's SDK helper (the library is not on any registry): connected while
// an IM user is signed in.
package com.yuntongxun.ecdemo.ui;

import com.yuntongxun.ecdemo.common.CCPAppManager;
import com.yuntongxun.ecsdk.ECDevice;

public class SDKCoreHelper {
	public static ECDevice.ECConnectState getConnectState() {
		return CCPAppManager.getClientUser() != null ? ECDevice.ECConnectState.CONNECT_SUCCESS : ECDevice.ECConnectState.CONNECT_FAILED;
	}

	public static void logout(boolean notify) {
		CCPAppManager.setClientUser(null);
	}
}
