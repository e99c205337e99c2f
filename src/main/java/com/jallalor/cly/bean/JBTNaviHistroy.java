package com.jallalor.cly.bean;

public class JBTNaviHistroy extends JBTAddress {
    public JBTNaviHistroy() { }
    public JBTNaviHistroy(JBTAddress a) { super(a); }
}
