/*
 * Encryption uses CBC with the fixed IV from Url, so the same text always gives the same
 * ciphertext. That is what lets toKey find an encrypted key again. The typed getters parse the
 * decrypted text back.
 */
package jib.crypt;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import jib.app.Url;

/** SharedPreferences whose values (and keys when asked) are stored AES-encrypted, as Base64 text. */
public class SecurePreferences {
	private SharedPreferences mPrefs;
	private SecretKeySpec mKey;
	private IvParameterSpec mIv;
	private boolean mEncryptKeys;

	public SecurePreferences(Context context, String name, String key, boolean encryptKeys) {
		mPrefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		// The key string's bytes are the AES key, so there must be 16, 24 or 32 of them; Encrypt's
		// 16-character key gives AES-128.
		mKey = new SecretKeySpec(key.getBytes(), "AES");
		mIv = new IvParameterSpec(Url.ENCRYPT_IV_DEFAULT.getBytes());
		mEncryptKeys = encryptKeys;
	}

	private String crypt(int mode, String text) {
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(mode, mKey, mIv);
			if (mode == Cipher.ENCRYPT_MODE)
				return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
			return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), "UTF-8");
		} catch (Exception e) {
			// Any cipher, Base64 or encoding failure is rethrown unchecked.
			throw new RuntimeException(e);
		}
	}

	private String toKey(String key) {
		return mEncryptKeys ? crypt(Cipher.ENCRYPT_MODE, key) : key;
	}

	private void put(String key, Object value) {
		// A null value removes the entry; otherwise toString() is stored, e.g. putInt 5 stores "5"
		// and putBoolean true stores "true".
		if (value == null) mPrefs.edit().remove(toKey(key)).apply();
		else mPrefs.edit().putString(toKey(key), crypt(Cipher.ENCRYPT_MODE, value.toString())).apply();
	}

	private String get(String key) {
		String value = mPrefs.getString(toKey(key), null);
		return value == null ? null : crypt(Cipher.DECRYPT_MODE, value);
	}

	public void putString(String key, String value) {
		put(key, value);
	}

	public void putInt(String key, Integer value) {
		put(key, value);
	}

	public void putBoolean(String key, boolean value) {
		put(key, value);
	}

	public void putLong(String key, long value) {
		put(key, value);
	}

	public String getString(String key, String def) {
		String value = get(key);
		return value == null ? def : value;
	}

	public int getInt(String key, int def) {
		String value = get(key);
		// Text that is not a number, as from a key written with putString, makes parseInt throw.
		return value == null ? def : Integer.parseInt(value);
	}

	public boolean getBoolean(String key, boolean def) {
		String value = get(key);
		return value == null ? def : Boolean.parseBoolean(value);
	}

	public long getLong(String key, long def) {
		String value = get(key);
		return value == null ? def : Long.parseLong(value);
	}

	/** All entries, with plain keys and plain (string) values. */
	public Map<String, ?> getAll() {
		Map<String, String> all = new HashMap<String, String>();
		for (Map.Entry<String, ?> entry : mPrefs.getAll().entrySet()) {
			String key = mEncryptKeys ? crypt(Cipher.DECRYPT_MODE, entry.getKey()) : entry.getKey();
			// Every value is cast to String, so an entry of another type put into this file by
			// other code throws ClassCastException.
			all.put(key, crypt(Cipher.DECRYPT_MODE, (String) entry.getValue()));
		}
		return all;
	}
}
