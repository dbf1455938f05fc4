// Stand-in for the WeChat SDK's request read back from an Intent's extras (the SDK is not on any registry).
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class GetMessageFromWX {
	public static class Req {
		public String transaction;

		public Req(Bundle bundle) {
			transaction = bundle == null ? null : bundle.getString(BaseResp.TRANSACTION);
		}
	}
}
