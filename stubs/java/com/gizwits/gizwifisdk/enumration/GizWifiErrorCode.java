// Stand-in for the Gizwits GizWifiSDK result codes (the SDK is not on any registry).
package com.gizwits.gizwifisdk.enumration;

public enum GizWifiErrorCode {
	GIZ_SDK_SUCCESS,
	GIZ_SDK_CONNECTION_TIMEOUT, GIZ_SDK_CONNECTION_REFUSED, GIZ_SDK_CONNECTION_ERROR,
	GIZ_SDK_CONNECTION_CLOSED, GIZ_SDK_INTERNET_NOT_REACHABLE, GIZ_OPENAPI_SEND_SMS_FAILED,
	/** wrong or missing SMS code */
	GIZ_OPENAPI_CODE_INVALID,
	/** the phone is registered already */
	GIZ_OPENAPI_USERNAME_UNAVAILABLE,
	/** no account for the phone */
	GIZ_OPENAPI_USER_NOT_EXIST,
	/** wrong password */
	GIZ_OPENAPI_USERNAME_PASSWORD_ERROR,
	/** no account holds the token */
	GIZ_OPENAPI_TOKEN_INVALID
}
