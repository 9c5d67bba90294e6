/*
 * Time helpers; the 24L in getMsFromDays keeps the product in long, so 30 days gives 2,592,000,000
 * ms, beyond int range.
 */
package jib.convert;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyTime {
	public static long getMsFromDays(int days) {
		return days * 24L * 60 * 60 * 1000;
	}

	public static String getFormatedTime(String pattern) {
		return new SimpleDateFormat(pattern, Locale.US).format(new Date());
	}

	public static long getCurrentMs() {
		return System.currentTimeMillis();
	}
}
