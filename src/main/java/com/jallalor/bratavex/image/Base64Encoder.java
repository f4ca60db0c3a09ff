package com.jallalor.bratavex.image;

import android.util.Base64;

/**
 * Base64 on one line, fit for an HTTP header value.
 */
public final class Base64Encoder {
	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
