/*
 * Pair of a grade string and a price string that extends BaseBean. Grade and price can be set,
 * while the use flag has only a getter. That flag therefore stays false unless deserialization or
 * reflection sets it.
 */
package com.jallalor.cly.sdk.bean.cly;

import com.jallalor.cly.sdk.bean.BaseBean;

public class OilPriceBean extends BaseBean {
    private String grade;
    private String price;
    private boolean use;
    public String getGrade() { return grade; }
    public String getPrice() { return price; }
    public boolean isUse() { return use; }
    public void setGrade(String grade) { this.grade = grade; }
    public void setPrice(String price) { this.price = price; }
}
