// Stand-in for the WeChat SDK's answer (the SDK is not on any registry). Answers travel as Intent extras under the
// keys below.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
	public static final String TYPE = "wx_resp_type", ERR_CODE = "wx_resp_errcode", TRANSACTION = "wx_transaction";

	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
	}

	private final int type;
	public int errCode;
	public String transaction;

	public BaseResp(int type, int errCode, String transaction) {
		this.type = type;
		this.errCode = errCode;
		this.transaction = transaction;
	}

	public int getType() {
		return type;
	}
}
