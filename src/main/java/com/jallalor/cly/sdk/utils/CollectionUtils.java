package com.jallalor.cly.sdk.utils;

import java.util.LinkedHashSet;
import java.util.List;

public class CollectionUtils {
    /** Removes repeated elements in place, keeping the first of each in order. */
    public static <T> void distinct(List<T> list) {
        if (list == null) return;
        LinkedHashSet<T> set = new LinkedHashSet<>(list);
        list.clear();
        list.addAll(set);
    }
}
