package com.jallalor.cly.bean;

/** A place the user searched for, with the time it was chosen. */
public class JBTSearchHistroy extends JBTAddress {
    private long time;

    public JBTSearchHistroy() {
    }

    public JBTSearchHistroy(JBTAddress a) {
        super(a);
    }

    public void setTime(long time) {
        this.time = time;
    }
}
