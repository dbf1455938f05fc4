// Stand-in for the WeChat SDK's text share content (the SDK is not on any registry).
package com.tencent.mm.sdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {
	public String text;
}
