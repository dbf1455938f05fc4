// Stand-in for the WeChat SDK's web page share content (the SDK is not on any registry).
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
	public String webpageUrl;
}
