package com.jallalor.bid.sortlistview;

import android.icu.text.Transliterator;

import java.util.Locale;

/** Chinese text to its pinyin spelling (lower case, no spaces), for letter sorting and search. */
public class CharacterParser {
    private static CharacterParser instance;
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized CharacterParser getInstance() {
        if (instance == null) instance = new CharacterParser();
        return instance;
    }

    public String getSelling(String chs) {
        if (chs == null) return "";
        return transliterator.transliterate(chs).replace(" ", "").toLowerCase(Locale.ROOT);
    }
}
