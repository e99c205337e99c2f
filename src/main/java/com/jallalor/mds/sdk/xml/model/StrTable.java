/*
 * Holds one string-table entry, an id with its Chinese and English text side by side and no
 * fallback between them; Vehicle keeps one as captionStrTable.
 */
package com.jallalor.mds.sdk.xml.model;


public class StrTable {
    private String id;
    private String strChinese;
    private String strEnglish;

    public String getId() {
        return id;
    }

    public String getStrChinese() {
        return strChinese;
    }

    public String getStrEnglish() {
        return strEnglish;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStrChinese(String strChinese) {
        this.strChinese = strChinese;
    }

    public void setStrEnglish(String strEnglish) {
        this.strEnglish = strEnglish;
    }
}
