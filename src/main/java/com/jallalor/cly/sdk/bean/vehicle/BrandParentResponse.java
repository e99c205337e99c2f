/*
 * Response listing vehicle brands. getBrands() returns ChildResponse items, not BrandsBean.
 */
package com.jallalor.cly.sdk.bean.vehicle;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

public class BrandParentResponse extends BaseBean {
    private List<ChildResponse> brands;
    public List<ChildResponse> getBrands() { return brands; }
    /**
     * A separate flat brand shape with number, name and logo strings. It is not the element type
     * of brands.
     */
    public static class BrandsBean implements Serializable {
        private String number;
        private String name;
        private String logo;
        public String getNumber() { return number; }
        public String getName() { return name; }
        public String getLogo() { return logo; }
    }
}
