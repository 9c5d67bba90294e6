/*
 * Holds six fixed lookup tables, each mapping a dotted string key to a banner ad unit string, all
 * filled once when the class is first initialized. A caller picks one table by its field and calls
 * get with a key. A key that the chosen table does not list yields null, so the tables need not
 * share one key set. The maps are public and mutable, so a put or remove made anywhere is seen by
 * every later reader.
 */
package jib.ads.admob.ids;

import java.util.HashMap;

/**
 * Exposes only static tables, so no instance is needed and all state lives in the fields below,
 * shared for as long as the class is loaded.
 */
public class BannerIds {

    /**
     * The double-brace form builds an anonymous HashMap subclass whose instance initializer runs
     * these put calls. Final fixes only the field's reference, not the map's contents. This table
     * lists four keys, all mapped to one value string, so a lookup of any other key returns null.
     */
    public static final HashMap<String, String> JB = new HashMap<String, String>(){{
        put("nintenda.calculmental", "YOUR_BANNER_AD_UNIT_ID_1");
        put("nintenda.epiano", "YOUR_BANNER_AD_UNIT_ID_1");
        put("nintenda.savemybitcoin", "YOUR_BANNER_AD_UNIT_ID_1");
        put("com.nintenda.goup", "YOUR_BANNER_AD_UNIT_ID_1");
    }};

    /**
     * The largest table, with sixteen keys and several different values, so two keys here can map
     * to different units. A repeated key would silently replace the earlier value, since put
     * overwrites.
     */
    public static final HashMap<String, String> ID01 = new HashMap<String, String>(){{
        put("nintenda.calculmental", "YOUR_BANNER_AD_UNIT_ID_1");
        put("com.drgames.ghostman.smove", "YOUR_BANNER_AD_UNIT_ID_1");
        put("nintenda.savemybitcoin", "YOUR_BANNER_AD_UNIT_ID_2");
        put("com.nintenda.goup", "YOUR_BANNER_AD_UNIT_ID_1");
        put("com.drgames.mahjong.master", "YOUR_BANNER_AD_UNIT_ID_3");
        put("com.drgames.puissance4", "YOUR_BANNER_AD_UNIT_ID_4");
        put("com.drgames.checkers.dames", "YOUR_BANNER_AD_UNIT_ID_1");
        put("com.galvavia.ganglegend", "YOUR_BANNER_AD_UNIT_ID_1");
        put("com.drgames.canyonsmash", "YOUR_BANNER_AD_UNIT_ID_1");
        put("com.exampledev.freemastermind", "YOUR_BANNER_AD_UNIT_ID_1");
        put("com.examplestudio.makethemjump", "YOUR_BANNER_AD_UNIT_ID_1");
        put("com.examplestudio.squaro", "YOUR_BANNER_AD_UNIT_ID_5");
        put("com.drgames.orbit.jumper", "YOUR_BANNER_AD_UNIT_ID_1");
        put("com.drgames.smove", "YOUR_BANNER_AD_UNIT_ID_1");
        put("com.exampleteam.dodgetheseballs", "YOUR_BANNER_AD_UNIT_ID_1");
        put("nintenda.epiano", "YOUR_BANNER_AD_UNIT_ID_1");

    }};

    /**
     * Twelve keys; the same key can map to a different unit here than in another table, so the
     * field a caller reads decides the result.
     */
    public static final HashMap<String, String> ID02 = new HashMap<String, String>(){{
        put("nintenda.calculmental", "YOUR_BANNER_AD_UNIT_ID_6");
        put("nintenda.epiano", "YOUR_BANNER_AD_UNIT_ID_7");
        put("nintenda.savemybitcoin", "YOUR_BANNER_AD_UNIT_ID_1");
        put("com.nintenda.goup", "YOUR_BANNER_AD_UNIT_ID_1");
        put("com.drgames.canyonsmash", "YOUR_BANNER_AD_UNIT_ID_1");
        put("com.drgames.orbit.jumper", "YOUR_BANNER_AD_UNIT_ID_1");
        put("com.drgames.smove", "YOUR_BANNER_AD_UNIT_ID_1");
        put("com.drgames.ghostman.smove", "YOUR_BANNER_AD_UNIT_ID_1");
        put("com.drgames.puissance4", "YOUR_BANNER_AD_UNIT_ID_1");
        put("com.drgames.mahjong.master", "YOUR_BANNER_AD_UNIT_ID_1");
        put("com.drgames.checkers.dames", "YOUR_BANNER_AD_UNIT_ID_1");
        put("com.galvavia.ganglegend", "YOUR_BANNER_AD_UNIT_ID_1");

    }};

    /**
     * Nine keys, including two distinct keys whose last segment is the same. HashMap compares
     * whole strings, so these stay separate entries.
     */
    public static final HashMap<String, String> ID03 = new HashMap<String, String>(){{
        put("nintenda.calculmental", "YOUR_BANNER_AD_UNIT_ID_1");
        put("com.exampledev.puissance4", "YOUR_BANNER_AD_UNIT_ID_1");
        put("nintenda.epiano", "YOUR_BANNER_AD_UNIT_ID_1");
        put("nintenda.savemybitcoin", "YOUR_BANNER_AD_UNIT_ID_1");
        put("com.drgames.ghostman.smove", "YOUR_BANNER_AD_UNIT_ID_1");
        put("com.drgames.puissance4", "YOUR_BANNER_AD_UNIT_ID_1");
        put("com.drgames.mahjong.master", "YOUR_BANNER_AD_UNIT_ID_1");
        put("com.drgames.checkers.dames", "YOUR_BANNER_AD_UNIT_ID_1");
        put("com.galvavia.ganglegend", "YOUR_BANNER_AD_UNIT_ID_1");

    }};

    /**
     * Eight keys, each with the same value. HashMap keeps no insertion order, so iterating this or
     * any table here does not follow the order of the put calls.
     */
    public static final HashMap<String, String> ID04 = new HashMap<String, String>(){{
        put("nintenda.calculmental", "YOUR_BANNER_AD_UNIT_ID_1");
        put("nintenda.epiano", "YOUR_BANNER_AD_UNIT_ID_1");
        put("nintenda.savemybitcoin", "YOUR_BANNER_AD_UNIT_ID_1");
        put("com.nintenda.goup", "YOUR_BANNER_AD_UNIT_ID_1");
        put("com.drgames.canyonsmash", "YOUR_BANNER_AD_UNIT_ID_1");
        put("com.drgames.orbit.jumper", "YOUR_BANNER_AD_UNIT_ID_1");
        put("com.drgames.smove", "YOUR_BANNER_AD_UNIT_ID_1");
        put("com.drgames.ghostman.smove", "YOUR_BANNER_AD_UNIT_ID_1");

    }};

    /**
     * Ten keys, all mapped to one value string, so within this table the key only decides whether
     * a value is found at all.
     */
    public static final HashMap<String, String> ID05 = new HashMap<String, String>(){{
        put("nintenda.calculmental", "YOUR_BANNER_AD_UNIT_ID_1");
        put("nintenda.epiano", "YOUR_BANNER_AD_UNIT_ID_1");
        put("nintenda.savemybitcoin", "YOUR_BANNER_AD_UNIT_ID_1");
        put("com.nintenda.goup", "YOUR_BANNER_AD_UNIT_ID_1");
        put("com.drgames.canyonsmash", "YOUR_BANNER_AD_UNIT_ID_1");
        put("com.drgames.puissance4", "YOUR_BANNER_AD_UNIT_ID_1");
        put("com.exampleteam.dodgetheseballs", "YOUR_BANNER_AD_UNIT_ID_1");
        put("com.examplestudio.makethemjump", "YOUR_BANNER_AD_UNIT_ID_1");
        put("com.exampledev.freemastermind", "YOUR_BANNER_AD_UNIT_ID_1");
        put("com.examplestudio.squaro", "YOUR_BANNER_AD_UNIT_ID_1");

    }};
}
