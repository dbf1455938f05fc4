// Stand-in for the Baidu auto-update SDK's callback (the SDK is not on any registry).
package com.baidu.autoupdatesdk;

public interface UICheckUpdateCallback {
	void onCheckComplete();
}
