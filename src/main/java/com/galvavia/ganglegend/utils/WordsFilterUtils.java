/*
 * Masks words from a bad-word resource list in a player name.
 */
package com.galvavia.ganglegend.utils;

import android.content.Context;

import com.galvavia.ganglegend.R;

import java.util.regex.Pattern;

public class WordsFilterUtils {

    /** Masks each listed bad word found in the name (any case) with as many '*'. */
    public static String filterWord(Context pContext, String pName) {
        String name = pName;
        for(String word : pContext.getResources().getStringArray(R.array.bad_words)) {
            // A fresh char array holds only '\0', and each one becomes '*': a 4-letter word gives
            // "****".
            String stars = new String(new char[word.length()]).replace('\0', '*');
            // Pattern.quote makes regex characters in a word match literally.
            name = Pattern.compile(Pattern.quote(word), Pattern.CASE_INSENSITIVE).matcher(name).replaceAll(stars);
        }
        return name;
    }
}
