/*
 * Singleton over the "adsToolsValues" preferences; getInstance rebinds it to the given context's
 * file on every call. setValues writes only the keys present, as strings.
 */
package jib.ads;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Ads values of the last app-infos answer, kept in preferences (services on, limits 3 until one came).
 */
public class AdsToolsValues {
	/**
	 * The getters read by index, so reordering this array remaps them: index 5 is
	 * maxDisplaysAutoPromotion.
	 */
	private static final String[] KEYS = {"autoPromotionActive", "similarAppActive", "maxClosedAutoPromotion", "maxDisplaysSimilarApp", "maxClosedSimilarApp", "maxDisplaysAutoPromotion"};
	private static AdsToolsValues mInstance;
	private SharedPreferences mPrefs;

	public static AdsToolsValues getInstance(Context context) {
		if (mInstance == null)
			mInstance = new AdsToolsValues();
		mInstance.mPrefs = context.getSharedPreferences("adsToolsValues", Context.MODE_PRIVATE);
		return mInstance;
	}

	/**
	 * Keeps the ads values found in an app-infos answer; the others keep their value.
	 */
	public void setValues(Map<String, String> infos) {
		SharedPreferences.Editor editor = mPrefs.edit();
		for (String key : KEYS)
			if (infos.get(key) != null)
				editor.putString(key, infos.get(key));
		editor.apply();
	}

	/**
	 * Any stored value but "0" counts as on, and an unset one reads "1", so a service stays on
	 * until a "0" arrives.
	 */
	public boolean isAutoPromotionActive()	{ return !"0".equals(mPrefs.getString(KEYS[0], "1"));}
	public boolean isSimilarAppActive()		{ return !"0".equals(mPrefs.getString(KEYS[1], "1"));}
	public int getMaxClosedAutoPromotion()	{ return getInt(KEYS[2]);}
	public int getMaxDisplaysAutoPromotion()	{ return getInt(KEYS[5]);}
	public int getMaxDisplaysSimilarApp()	{ return getInt(KEYS[3]);}
	public int getMaxClosedSimilarApp()		{ return getInt(KEYS[4]);}

	private int getInt(String key) {
		// A stored non-numeric value makes parseInt throw NumberFormatException.
		return Integer.parseInt(mPrefs.getString(key, "3"));
	}
}
