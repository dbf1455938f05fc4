package com.telvavel.http;

/**
 * 请求结果回调：A为状态，B为数据。cancel()之后控制器不再回调。
 */
public abstract class Listener<A, B> {

	private boolean cancel = false;

	public abstract void onCallBack(A status, B reply);

	public void cancel() {
		cancel = true;
	}

	public boolean isCancel() {
		return cancel;
	}
}
