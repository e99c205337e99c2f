/*
 * Holds one service item with its material details and two prices, and is Serializable, matching
 * GoldTechnicianModel, which holds a list of these.
 */
package com.jallalor.cly.sdk.bean.tech;

import java.io.Serializable;

public class MainProject implements Serializable{
    private String material;// "材料质量"
    /**
     * Count kept as a string, unlike the two prices.
     */
    private String materialNum;// "材料数量"
    /**
     * Boxed Double, so it can be null; unboxing a null into arithmetic throws
     * NullPointerException, and the same holds for workPrice.
     */
    private Double materialPrices;// 材料销售价
    private String name;// "服务项目"
    private Double workPrice;// 服务价格

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getMaterialNum() {
        return materialNum;
    }

    public void setMaterialNum(String materialNum) {
        this.materialNum = materialNum;
    }

    public Double getMaterialPrices() {
        return materialPrices;
    }

    public void setMaterialPrices(Double materialPrices) {
        this.materialPrices = materialPrices;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getWorkPrice() {
        return workPrice;
    }

    public void setWorkPrice(Double workPrice) {
        this.workPrice = workPrice;
    }
}
