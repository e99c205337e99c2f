/*
 * A plain serializable bean whose fields are set and read only through their accessors.
 * PinyinComparator orders lists by sortLetters, putting "#" last, and CommonUtils collects the
 * distinct sortLetters values for the side bar.
 */
package com.jallalor.bid.sortlistview;

import java.io.Serializable;

/**
 * A brand of the letter-sorted brand list: name, logo, number, its first letter and list position.
 */
public class SortModel implements Serializable {
    private String name;
    private String logo;
    private String num;
    /**
     * Null values are skipped when side bar letters are gathered; PinyinComparator compares them
     * as the text "null".
     */
    private String sortLetters;
    private int position;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
