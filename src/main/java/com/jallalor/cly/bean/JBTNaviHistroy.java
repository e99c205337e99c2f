package com.jallalor.cly.bean;

/** A destination the user navigated to. */
public class JBTNaviHistroy extends JBTAddress {
    public JBTNaviHistroy() {
    }

    public JBTNaviHistroy(JBTAddress a) {
        super(a);
    }
}
