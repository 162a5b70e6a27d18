package com.huawei.android.dsm.notepad.util;

import android.icu.text.Transliterator;
import android.text.TextUtils;

/**
 * Gives the first letter of the pinyin of a Chinese name, for the letter index of the country
 * list.
 */
public final class PinyinConverter {
    private static PinyinConverter instance;

    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    private PinyinConverter() {
    }

    public static synchronized PinyinConverter getInstance() {
        if (instance == null) {
            instance = new PinyinConverter();
        }
        return instance;
    }

    /**
     * "中国" gives "Z"; an empty name, or one whose first sound is not a letter, gives "#".
     */
    public String getFirstLetter(String chinese) {
        if (TextUtils.isEmpty(chinese)) {
            return "#";
        }
        String latin = transliterator.transliterate(chinese.substring(0, 1)).trim();
        if (latin.length() == 0 || !Character.isLetter(latin.charAt(0))) {
            return "#";
        }
        return latin.substring(0, 1).toUpperCase();
    }
}
