/*
 * Holds a list of BRANDSBean entries, each pairing a BRAND_ID with a BRAND_NAME string.
 */
package com.jallalor.cly.sdk.bean;

import java.io.Serializable;
import java.util.List;

public class CarBrands extends BaseBean {
    private List<CarBrands.BRANDSBean> BRANDS;
    public List<CarBrands.BRANDSBean> getBRANDS() { return BRANDS; }
    /**
     * Static nested, so an entry needs no outer CarBrands instance and is Serializable on its own.
     */
    public static class BRANDSBean implements Serializable {
        private String BRAND_ID;
        private String BRAND_NAME;
        public String getBRAND_ID() { return BRAND_ID; }
        public String getBRAND_NAME() { return BRAND_NAME; }
    }
}
