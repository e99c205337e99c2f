package com.jallalor.cly.bean;

public class JBTSuggestion extends JBTAddress {
    private long time;
    public void setTime(long time) { this.time = time; }
    public JBTSuggestion() { }
    public JBTSuggestion(JBTAddress a) { super(a); }
}
