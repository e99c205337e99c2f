package com.jallalor.cly4g.bean;

/**
 * One row of the rankings list.
 */
public class RankingsBean {
    private int ID;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }
}
