package com.jallalor.cly4g.bean;

/**
 * One option of a 603 menu: the name shown, the value sent back, and the sort letter the picker
 * groups by.
 */
public class OptionsBean {
    private String name;
    private String value;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
