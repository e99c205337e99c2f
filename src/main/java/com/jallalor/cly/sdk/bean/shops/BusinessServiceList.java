/*
 * Groups four service lists, of discount types, WashCardsBean entries, discount service items and
 * maintenance schemes, with an int flag for the sheet metal and paint entry, and is carried as the
 * data of BusinessServiceListResponse. Getters return the stored list references directly, so
 * callers share them, and each list stays null until set.
 */
package com.jallalor.cly.sdk.bean.shops;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.maintain.detail.QueryMaintainDetailsMoreScheme;
import com.jallalor.cly.sdk.bean.wash.WashCardsBean;

import java.util.List;

/**
 * 服务列表
 */

public class BusinessServiceList extends BaseBean {
    private List<QueryDisCountsTypeServiceListResponse> discountsTypeList;
    private List<WashCardsBean> carWashList;
    /**
     * Uses the DataBean nested in QueryOtherServiceListResponse, not DiscountServiceItem, although
     * the two carry nearly the same fields.
     */
    private List<QueryOtherServiceListResponse.DataBean> discountsServiceList;
    private List<QueryMaintainDetailsMoreScheme> maintainServiceList;
    /**
     * Reads 0 when never set; this class gives no meaning to particular values.
     */
    private int beMetalService;//是否显示钣金喷漆

    public List<QueryDisCountsTypeServiceListResponse> getDiscountsTypeList() {
        return discountsTypeList;
    }

    public void setDiscountsTypeList(List<QueryDisCountsTypeServiceListResponse> discountsTypeList) {
        this.discountsTypeList = discountsTypeList;
    }

    public List<WashCardsBean> getCarWashList() {
        return carWashList;
    }

    public void setCarWashList(List<WashCardsBean> carWashList) {
        this.carWashList = carWashList;
    }

    public List<QueryOtherServiceListResponse.DataBean> getDiscountsServiceList() {
        return discountsServiceList;
    }

    public void setDiscountsServiceList(List<QueryOtherServiceListResponse.DataBean> discountsServiceList) {
        this.discountsServiceList = discountsServiceList;
    }

    public List<QueryMaintainDetailsMoreScheme> getMaintainServiceList() {
        return maintainServiceList;
    }

    public void setMaintainServiceList(List<QueryMaintainDetailsMoreScheme> maintainServiceList) {
        this.maintainServiceList = maintainServiceList;
    }

    public int getBeMetalService() {
        return beMetalService;
    }

    public void setBeMetalService(int beMetalService) {
        this.beMetalService = beMetalService;
    }
}
