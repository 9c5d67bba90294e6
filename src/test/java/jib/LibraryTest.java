/*
 * Checks library helpers that need only the app context: store links for Google and Amazon,
 * TypesVar's string parsing and resource lookup by name, and the ad unit id tables keyed by
 * package. The selected store is static state, so the Amazon checks restore Google in a finally
 * block for the tests that follow.
 */
package jib;

import com.galvavia.ganglegend.R;

import jib.ads.admob.ids.BannerIds;
import jib.ads.admob.ids.InterstitialIds;
import jib.app.Url;
import jib.convert.TypesVar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static jib.convert.TypesVar.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    @Test public void urlLinks() {
        assertEquals(Url.STORES.GOOGLE, Url.STORE_SELECTED);
        assertEquals("market://details?id=com.galvavia.ganglegend", Url.APP_LINK());
        assertEquals("market://search?q=pub:Example Studio", Url.APPS_LINK());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", Url.APPS_LINK_HTTP());
        Url.setStoreSelected(Url.STORES.AMAZON);
        try {
            assertEquals("amzn://apps/android?p=com.galvavia.ganglegend&showAll=1", Url.APPS_LINK());
            assertEquals("http://www.amazon.com/gp/mas/dl/android?p=com.galvavia.ganglegend", Url.APP_LINK_HTTP());
        } finally {
            Url.setStoreSelected(Url.STORES.GOOGLE);
        }
    }

    @Test public void typesVar() {
        // 2147483648 is one above Integer.MAX_VALUE, so it is no int and intValue falls back to 0,
        // while longValue still reads it.
        assertFalse(isInt("2147483648"));
        assertTrue(isInt("-5"));
        assertEquals(0, intValue("2147483648"));
        assertEquals(5, intValue("x", 5));
        assertNull(integerValue("1.5", null));
        assertEquals(2147483648L, longValue("2147483648"));
        // Case is ignored, but "1" and null read as false.
        assertTrue(booleanValue("TRUE") && !booleanValue(null) && !booleanValue("1"));
        assertTrue(isBoolean("False") && !isBoolean("yes") && !isBoolean(null));
        assertEquals(R.id.btn_play, getResourceIdWithString(RuntimeEnvironment.getApplication(), "btn_play", TypesVar.TypeR.ID));
        // An unknown name gives 0, an id no resource has.
        assertEquals(0, getResourceIdWithString(RuntimeEnvironment.getApplication(), "btn_none", TypesVar.TypeR.STRING));
    }

    @Test public void adIds() {
        assertEquals("YOUR_BANNER_AD_UNIT_ID_1", BannerIds.ID01.get("com.galvavia.ganglegend"));
        // A package the table lacks gives null.
        assertNull(BannerIds.ID03.get("com.nintenda.goup"));
        assertEquals("YOUR_INTERSTITIAL_AD_UNIT_ID_4", InterstitialIds.ID03.get("nintenda.epiano"));
        assertNull(InterstitialIds.JB.get("com.galvavia.ganglegend"));
    }
}
