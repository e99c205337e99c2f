/*
 * Lists eight supported languages, each paired with a Chinese display name from getName;
 * getLanguage gives the short code, such as en or ja.
 */
package com.jallalor.mds.sdk.language.bean;

public enum MultipleLanguage {

    EN("en", "英文"),
    FR("fr", "法文"),
    DE("de", "德文"),
    RU("ru", "俄文"),
    ES("es", "西班牙"),
    PT("pt", "葡萄牙"),
    KR("kr", "韩文"),
    JA("ja", "日文");
    private String language;
    private String name;

    MultipleLanguage(String language, String name) {
        this.language = language;
        this.name = name;
    }

    public String getLanguage() {
        return language;
    }

    public String getName() {
        return name;
    }
}
