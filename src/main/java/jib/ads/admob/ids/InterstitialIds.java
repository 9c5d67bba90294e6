/*
 * Holds six lookup tables mapping dotted string keys to interstitial ad unit strings, built with
 * double-brace syntax when the class is initialized. A caller chooses a table by its field and
 * calls get. One table stores explicit null values for some keys, so a null from get there can
 * mean either an unlisted key or a key mapped to null; only containsKey tells the two apart. The
 * tables differ in which keys they list and in their values, so the same key can give different
 * results depending on the field read.
 */
package jib.ads.admob.ids;

import java.util.HashMap;

/**
 * Only static, public, mutable maps live here, and any change made through one is shared by every
 * reader for the life of the class.
 */
public class InterstitialIds {


    /**
     * Four keys, all mapped to one value string; any other key yields null.
     */
    public static final HashMap<String, String> JB = new HashMap<String, String>(){{
        put("nintenda.calculmental", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("nintenda.epiano", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("nintenda.savemybitcoin", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("com.nintenda.goup", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
    }};

    /**
     * Sixteen keys with the same value for each, so in this table a lookup only tells whether the
     * key is listed.
     */
    public static final HashMap<String, String> ID01 = new HashMap<String, String>(){{

        put("nintenda.calculmental", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("com.drgames.ghostman.smove", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("nintenda.savemybitcoin", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("com.nintenda.goup", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("com.drgames.mahjong.master", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("com.drgames.puissance4", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("com.drgames.checkers.dames", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("com.galvavia.ganglegend", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("com.drgames.canyonsmash", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("com.exampledev.freemastermind", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("com.examplestudio.makethemjump", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("com.examplestudio.squaro", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("com.drgames.orbit.jumper", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("com.drgames.smove", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("com.exampleteam.dodgetheseballs", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("nintenda.epiano", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
    }};

    /**
     * Twelve keys sharing a single value; final guards the field reference, while put and remove
     * on the map itself stay possible.
     */
    public static final HashMap<String, String> ID02 = new HashMap<String, String>(){{

        put("nintenda.calculmental", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("nintenda.epiano", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("nintenda.savemybitcoin", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("com.nintenda.goup", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("com.drgames.canyonsmash", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("com.drgames.orbit.jumper", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("com.drgames.smove", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("com.drgames.ghostman.smove", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("com.drgames.mahjong.master", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("com.drgames.puissance4", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("com.drgames.checkers.dames", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("com.galvavia.ganglegend", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
    }};

    /**
     * The only interstitial table with several distinct values: the first five keys each map to
     * their own string, and the last four share one. This differs from the banner table of the
     * same field name, where every key maps to one value.
     */
    public static final HashMap<String, String> ID03 = new HashMap<String, String>(){{

        put("nintenda.calculmental", "YOUR_INTERSTITIAL_AD_UNIT_ID_2");
        put("com.exampledev.puissance4", "YOUR_INTERSTITIAL_AD_UNIT_ID_3");
        put("nintenda.epiano", "YOUR_INTERSTITIAL_AD_UNIT_ID_4");
        put("nintenda.savemybitcoin", "YOUR_INTERSTITIAL_AD_UNIT_ID_5");
        put("com.drgames.ghostman.smove", "YOUR_INTERSTITIAL_AD_UNIT_ID_6");
        put("com.drgames.mahjong.master", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("com.drgames.puissance4", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("com.drgames.checkers.dames", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("com.galvavia.ganglegend", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");

    }};

    /**
     * Thirteen entries, five of them with null values. HashMap accepts null values, and get
     * returns null both for these five and for unlisted keys. For example, containsKey on one of
     * the five returns true while get on it returns null.
     */
    public static final HashMap<String, String> ID04 = new HashMap<String, String>(){{

        put("nintenda.calculmental", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("nintenda.epiano", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("nintenda.savemybitcoin", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("com.nintenda.goup", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        // Put with a null value still creates an entry, so size counts it and the table reports
        // thirteen entries, not eight.
        put("com.exampledev.freemastermind", null);
        put("com.examplestudio.hundredballs", null);
        put("com.examplestudio.squaro", null);
        put("com.examplestudio.makethemjump", null);
        put("com.exampleteam.dodgetheseballs", null);
        put("com.drgames.canyonsmash", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("com.drgames.orbit.jumper", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("com.drgames.smove", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("com.drgames.ghostman.smove", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");

    }};

    /**
     * Ten keys with one shared value. Its put order differs from the other tables, but that has no
     * effect, because HashMap ordering does not follow insertion.
     */
    public static final HashMap<String, String> ID05 = new HashMap<String, String>(){{

        put("nintenda.epiano", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("nintenda.savemybitcoin", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("com.nintenda.goup", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("com.drgames.puissance4", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("nintenda.calculmental", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("com.drgames.canyonsmash", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("com.exampleteam.dodgetheseballs", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("com.examplestudio.makethemjump", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("com.exampledev.freemastermind", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        put("com.examplestudio.squaro", "YOUR_INTERSTITIAL_AD_UNIT_ID_1");

    }};
}
