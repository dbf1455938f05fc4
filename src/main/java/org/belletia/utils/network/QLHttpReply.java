/*
 * Carries a finished request's outcome to the callback: the HTTP status, or -1 when the request
 * threw, and the decoded body, which is null unless the status is 200.
 */
package org.belletia.utils.network;

/**
 * 请求应答：状态码（请求失败为-1）与应答内容（非200时为null）
 */
public class QLHttpReply {

	private final int status;
	private final String replyMsg;

	public QLHttpReply(int status, String replyMsg) {
		this.status = status;
		this.replyMsg = replyMsg;
	}

	public int getStatus() {
		return status;
	}

	public String getReplyMsgAsString() {
		return replyMsg;
	}
}
