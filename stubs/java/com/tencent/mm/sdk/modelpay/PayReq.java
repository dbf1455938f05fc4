// Stand-in for the WeChat SDK's payment request (the SDK is not on any registry).
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
	public String appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign;

	@Override
	public int getType() {
		return 5;
	}

	@Override
	public boolean checkArgs() {
		for (String s : new String[] { appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign })
			if (s == null || s.length() == 0)
				return false;
		return true;
	}
}
