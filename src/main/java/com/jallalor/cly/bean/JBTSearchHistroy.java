package com.jallalor.cly.bean;

public class JBTSearchHistroy extends JBTAddress {
    private long time;
    public void setTime(long time) { this.time = time; }
    public JBTSearchHistroy() { }
    public JBTSearchHistroy(JBTAddress a) { super(a); }
}
