// Stand-in for the Gizwits GizWifiSDK account type (the SDK is not on any registry).
package com.gizwits.gizwifisdk.enumration;

public enum GizUserAccountType {
	GizUserPhone
}
