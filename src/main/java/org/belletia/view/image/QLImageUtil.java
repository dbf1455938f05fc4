/*
 * Helper routines for local pictures: decode a file scaled down, read its EXIF rotation, rotate
 * it, crop its centre square and write it back as JPEG. Each routine returns a new bitmap, or a
 * new file, rather than changing its input.
 */
package org.belletia.view.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.telvavel.main.settingactivities.PersonDataActivity;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具：读取、旋转、裁剪、保存
 */
public class QLImageUtil {

	/** 解码图片的最长边上限 */
	private static final int MAX_SIDE = 1024;

	/** 读取本地图片，按2的倍数缩小到最长边不超过 MAX_SIDE */
	public static Bitmap createImage(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode reads only the size into options and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// The sample doubles until the longest side fits. For 4000x3000 it goes 1, then 2 (2000 is
		// still too large), then 4, giving about 1000x750. For a 4100-pixel side, 4 still leaves
		// 1025, so the sample becomes 8.
		while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/** 照片EXIF中记录的旋转角度 */
	public static int readPictureDegree(String path) {
		return PersonDataActivity.getBitmapDegree(path);
	}

	/** 旋转图片，原图保持不变 */
	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		// The final true turns on filtering, so angles that are not multiples of 90 come out
		// smoothed.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/** 从中间裁出正方形 */
	public static Bitmap ImageCrop(Bitmap bitmap) {
		int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
		// For 800x600 the side is 600 and the square starts at x 100, y 0; an already square
		// bitmap gives offsets of zero.
		return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
	}

	/** 以JPEG保存到指定路径 */
	public static void saveBitmap2file(Bitmap bitmap, String path) {
		try {
			FileOutputStream out = new FileOutputStream(path);
			// Quality 100 is the JPEG maximum.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
