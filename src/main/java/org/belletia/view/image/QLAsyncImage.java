package org.belletia.view.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import org.belletia.view.imageloader.ImageLoader;

/**
 * Loads a picture from a URL off the main thread and hands it to the callback on the main
 * thread (null when it could not be loaded).
 */
public class QLAsyncImage {

	public interface ImageCallback {
		void imageLoaded(Bitmap bitmap, String imageUrl);
	}

	public QLAsyncImage(Context context) {
		new ImageLoader(context);
	}

	public void loadImage(final String imageUrl, final ImageCallback callback) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(imageUrl,
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
						callback.imageLoaded(bitmap, imageUrl);
					}

					@Override
					public void onLoadingFailed(String uri, View view, FailReason failReason) {
						callback.imageLoaded(null, imageUrl);
					}
				});
	}
}
