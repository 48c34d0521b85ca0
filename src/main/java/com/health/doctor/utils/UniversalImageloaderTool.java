/*
 * Initialises the shared Universal Image Loader once with default settings built from the
 * application context; later calls see it initialised and do nothing.
 */
package com.health.doctor.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up Universal Image Loader.
 */
public class UniversalImageloaderTool {

	public static void config(Context context) {
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
	}
}
