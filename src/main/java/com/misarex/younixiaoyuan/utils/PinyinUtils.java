/*
 * Turns Chinese text into one lower-case pinyin string that can be matched against typed Latin
 * search text, building an ICU transliterator on the first call and reusing it afterwards.
 */
package com.misarex.younixiaoyuan.utils;

import android.icu.text.Transliterator;

/**
 * Spells Chinese text in pinyin, for search by pinyin.
 */
public class PinyinUtils {

    /**
     * Created by the first call and reused by later ones; it is only touched inside the
     * synchronized method.
     */
    private static Transliterator transliterator;

    /**
     * The pinyin of text, lower-case, without tone marks or spaces: "北京大学" gives
     * "beijingdaxue". Characters that are not Chinese are kept as they are (Latin letters
     * lose their accents).
     */
    public static synchronized String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(text).replace(" ", "").toLowerCase();
    }
}
