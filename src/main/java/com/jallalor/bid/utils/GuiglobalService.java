package com.jallalor.bid.utils;

import java.util.HashMap;
import java.util.Map;

/** Values screens hand to each other through the process (e.g. the chosen report under "reportVal"). */
public class GuiglobalService {
    private static final Map<String, Object> VALUES = new HashMap<>();

    public static void setGlobalGuiService(String key, Object value) {
        VALUES.put(key, value);
    }
}
