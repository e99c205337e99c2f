package com.jallalor.bid.sortlistview;

import java.util.Comparator;

/** Orders the brand list by first letter, with "#" (no letter) last. */
public class PinyinComparator implements Comparator<SortModel> {
    @Override
    public int compare(SortModel o1, SortModel o2) {
        boolean hash1 = "#".equals(o1.getSortLetters()), hash2 = "#".equals(o2.getSortLetters());
        if (hash1 || hash2) return hash1 == hash2 ? 0 : hash1 ? 1 : -1;
        return String.valueOf(o1.getSortLetters()).compareTo(String.valueOf(o2.getSortLetters()));
    }
}
