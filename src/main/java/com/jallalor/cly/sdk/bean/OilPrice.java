/*
 * Holds a list of PRICESBean entries, each a TIME string with a float PRICE.
 */
package com.jallalor.cly.sdk.bean;

import java.io.Serializable;
import java.util.List;

public class OilPrice extends BaseBean {
    private List<PRICESBean> PRICES;
    public List<PRICESBean> getPRICES() { return PRICES; }
    public static class PRICESBean implements Serializable {
        private String TIME;
        /**
         * A float, so it reads 0.0 by default and needs no parsing, but it carries float rounding.
         */
        private float PRICE;
        public String getTIME() { return TIME; }
        public float getPRICE() { return PRICE; }
    }
}
