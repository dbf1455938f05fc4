/*
 * Scales a bitmap to an exact width and height, stretching it when aspect ratios differ.
 */
package org.belletia.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtil {

	/** 把图片缩放到指定的宽高 */
	public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
		Matrix matrix = new Matrix();
		// Each axis gets its own factor, e.g. 200x100 to 100x100 gives 0.5 and 1.0.
		matrix.postScale((float) newWidth / bm.getWidth(), (float) newHeight / bm.getHeight());
		return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
	}
}
