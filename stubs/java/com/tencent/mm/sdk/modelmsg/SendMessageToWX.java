// Stand-in for the WeChat SDK's share request (the SDK is not on any registry).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {
	public static class Req extends BaseReq {
		/** share to a chat / to the timeline */
		public static final int WXSceneSession = 0, WXSceneTimeline = 1;
		public WXMediaMessage message;
		public int scene;

		@Override
		public int getType() {
			return 2;
		}

		@Override
		public boolean checkArgs() {
			return message != null && message.mediaObject != null;
		}
	}
}
