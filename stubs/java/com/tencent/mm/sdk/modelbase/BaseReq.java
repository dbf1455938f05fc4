// Stand-in for the WeChat SDK's request base (the SDK is not on any registry).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	public String transaction;

	/** the kind of request; its answer carries the same type */
	public abstract int getType();

	public abstract boolean checkArgs();
}
