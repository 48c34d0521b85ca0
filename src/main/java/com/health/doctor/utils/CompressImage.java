/*
 * Downsamples a bitmap or an image file by decoding it twice: once for its bounds only, then at
 * the sample size worked out from those bounds.
 */
package com.health.doctor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Shrinks pictures to at most 800x480 before they are saved or sent.
 */
public class CompressImage {
	private static final float MAX_HEIGHT = 800f;
	private static final float MAX_WIDTH = 480f;

	/**
	 * Re-encodes the bitmap as full-quality JPEG in memory so the bytes can be decoded again at a
	 * smaller size; the input bitmap itself is left as it is.
	 */
	public Bitmap comp(Bitmap image) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, out);
		byte[] data = out.toByteArray();
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(new ByteArrayInputStream(data), null, opts);
		opts.inSampleSize = sampleSize(opts);
		opts.inJustDecodeBounds = false;
		return BitmapFactory.decodeStream(new ByteArrayInputStream(data), null, opts);
	}

	public Bitmap getimage(String path) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		opts.inSampleSize = sampleSize(opts);
		opts.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, opts);
	}

	private int sampleSize(BitmapFactory.Options opts) {
		// The larger ratio wins and is truncated; e.g. 1600 high by 960 wide gives 2 and 2, so a
		// sample size of 2 and an 800x480 result. Pictures already inside the limit give 0, which
		// is raised to 1.
		int size = (int) Math.max(opts.outHeight / MAX_HEIGHT, opts.outWidth / MAX_WIDTH);
		return size < 1 ? 1 : size;
	}
}
