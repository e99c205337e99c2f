package com.jallalor.cly.bean;

/** A place proposed while typing a search, with the time it was shown. */
public class JBTSuggestion extends JBTAddress {
    private long time;

    public JBTSuggestion() {
    }

    public JBTSuggestion(JBTAddress a) {
        super(a);
    }

    public void setTime(long time) {
        this.time = time;
    }
}
