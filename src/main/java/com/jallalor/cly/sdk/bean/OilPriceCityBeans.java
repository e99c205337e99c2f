/*
 * Holds an oil-price reply: one OilPriceBean for today's city, a list of OilPriceBean for the city
 * and one custom entry. It extends BaseRsp, not BaseBean, so its status fields come from that
 * class.
 */
package com.jallalor.cly.sdk.bean;

import com.jallalor.cly.sdk.bean.cly.OilPriceBean;
import com.jallalor.cly4g.bean.BaseRsp;

import java.util.List;

public class OilPriceCityBeans extends BaseRsp {
    private OilPriceBean dataTodayCity;
    private List<OilPriceBean> dataCity;
    private OilPriceBean dataCustom;

    public OilPriceBean getDataTodayCity() {
        return dataTodayCity;
    }

    public void setDataTodayCity(OilPriceBean dataTodayCity) {
        this.dataTodayCity = dataTodayCity;
    }

    public List<OilPriceBean> getDataCity() {
        return dataCity;
    }

    public void setDataCity(List<OilPriceBean> dataCity) {
        this.dataCity = dataCity;
    }

    public OilPriceBean getDataCustom() {
        return dataCustom;
    }

    public void setDataCustom(OilPriceBean dataCustom) {
        this.dataCustom = dataCustom;
    }

}
