package com.jallalor.bid.infor;

/**
 * A node of the fault tree list: its id, depth and two lines of text.
 */
public class Element {
    private int id;
    private int level;
    private String contentText;
    private String contentText2;

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getContentText() {
        return contentText;
    }

    public String getContentText2() {
        return contentText2;
    }
}
