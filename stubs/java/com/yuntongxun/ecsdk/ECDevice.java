// Stand-in for the Yuntongxun IM SDK's device (the SDK is not on any registry): its connection states.
package com.yuntongxun.ecsdk;

public class ECDevice {
	public enum ECConnectState {
		CONNECT_FAILED, CONNECT_SUCCESS
	}
}
