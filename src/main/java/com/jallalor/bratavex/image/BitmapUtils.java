package com.jallalor.bratavex.image;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Thumbnail helpers for share messages.
 */
public final class BitmapUtils {
	/**
	 * WeChat rejects thumbnails larger than 32 KB.
	 */
	private static final int MAX_THUMB_BYTES = 32 * 1024;

	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/**
	 * JPEG bytes, with the quality lowered in steps of 10 until they fit in MAX_THUMB_BYTES.
	 */
	public static byte[] compressToJpeg(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		while (out.size() > MAX_THUMB_BYTES && quality > 10) {
			quality -= 10;
			out.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		return out.toByteArray();
	}
}
