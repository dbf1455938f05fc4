// Stand-in for the WeChat SDK's picture share content (the SDK is not on any registry): keeps the picture as PNG,
// as the caller recycles the bitmap right after.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXImageObject implements WXMediaMessage.IMediaObject {
	public byte[] imageData;

	public WXImageObject(Bitmap bitmap) {
		imageData = WXMediaMessage.png(bitmap);
	}
}
