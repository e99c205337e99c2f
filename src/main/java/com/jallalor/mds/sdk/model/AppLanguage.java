/*
 * Lists the app's two languages, each with a numeric id, a display name and a locale-style label.
 * It offers lookups by id and by declaration position, and both return null when nothing matches.
 */
package com.jallalor.mds.sdk.model;

public enum AppLanguage {
    CHINESE_SIMPLE(0,"中文(简体)","zh_CN"),
    ENGLISH(1,"English","en_US");

    private int langageId;
    private String showName;
    private String labelName;

    AppLanguage(int langageId, String showName,String labelName) {
        this.langageId = langageId;
        this.showName = showName;
        this.labelName = labelName;
    }

    public int getLanguageId() {
        return langageId;
    }

    public String getShowName() {
        return showName;
    }

    public String getLabelName() {
        return labelName;
    }

    /**
     * Scans values() in order; for example, id 1 returns ENGLISH, while 2 or -1 returns null.
     */
    public static AppLanguage getAppLanguageById(int id) {
        AppLanguage[] arr = values();
        for (AppLanguage type : arr) {
            if(id == type.getLanguageId()) {
                return type;
            }
        }
        return null;
    }

    /**
     * Counts positions in declaration order, so 0 gives CHINESE_SIMPLE and 1 gives ENGLISH; a
     * negative or out-of-range index gives null rather than an exception.
     */
    public static AppLanguage getAppLanguageByIndex(int index) {
        AppLanguage[] arr = values();
        int i = 0;
        for (AppLanguage type : arr) {
            if(i == index) {
                return type;
            }
            i++;
        }
        return null;
    }
}
