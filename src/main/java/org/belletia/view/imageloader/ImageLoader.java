package org.belletia.view.imageloader;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Image loader over universal-image-loader; the first one made sets it up with defaults when
 * the app has not configured it yet.
 */
public class ImageLoader {

	public ImageLoader(Context context) {
		com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader
				.getInstance();
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
	}
}
