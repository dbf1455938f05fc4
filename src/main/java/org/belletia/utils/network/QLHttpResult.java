/*
 * Callback that receives the reply once a request has finished.
 */
package org.belletia.utils.network;

/**
 * 请求结果回调，在主线程中调用
 */
public interface QLHttpResult {
	void reply(QLHttpReply reply);
}
