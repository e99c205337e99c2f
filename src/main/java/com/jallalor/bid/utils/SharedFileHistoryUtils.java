package com.jallalor.bid.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search history of one search box (type 0 shops, 1 technicians): newest first, no repeats, at most 10
 * words, kept in preferences.
 */
public class SharedFileHistoryUtils {
    private static final int MAX = 10;
    private static final String SEPARATOR = "\u0001";
    private final SharedPreferences preferences;
    private final String key;

    private SharedFileHistoryUtils(Context context, int type) {
        preferences = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
        key = "history_" + type;
    }

    public static SharedFileHistoryUtils getInstance(Context context, int type) {
        return new SharedFileHistoryUtils(context, type);
    }

    public List<String> getHistoryData() {
        String saved = preferences.getString(key, "");
        return TextUtils.isEmpty(saved) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(saved.split(SEPARATOR)));
    }

    public void setHistoryData(String word) {
        if (TextUtils.isEmpty(word)) return;
        List<String> words = getHistoryData();
        words.remove(word);
        words.add(0, word);
        while (words.size() > MAX) words.remove(words.size() - 1);
        preferences.edit().putString(key, TextUtils.join(SEPARATOR, words)).apply();
    }

    public void clearHistory() {
        preferences.edit().remove(key).apply();
    }
}
