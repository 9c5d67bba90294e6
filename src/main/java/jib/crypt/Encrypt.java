/*
 * Derives a per-app AES key string from a SHA-256 digest.
 */
package jib.crypt;

import android.content.Context;

import java.security.MessageDigest;

import jib.app.Url;

public class Encrypt {
	/** A 16-character AES key: the start of the hex SHA-256 of the default key and the app's package. */
	public static String getDefaultBasicKey(Context context) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest((Url.ENCRYPT_KEY_DEFAULT + context.getPackageName()).getBytes("UTF-8"));
			StringBuilder key = new StringBuilder();
			// Eight digest bytes, two lowercase hex digits each, give 16 characters; a byte 0x0a
			// appends "0a".
			for (int i = 0; i < 8; i++) key.append(String.format("%02x", digest[i]));
			return key.toString();
		} catch (Exception e) {
			// A missing SHA-256 or UTF-8 implementation surfaces as an unchecked exception.
			throw new RuntimeException(e);
		}
	}
}
