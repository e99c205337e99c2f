/*
 * Serializable container that carries a list of technicians and a list of shops together as one
 * object. The getters return the stored lists, and the setters replace them by reference.
 */
package com.jallalor.bid.model;

import com.jallalor.cly.sdk.bean.service.GoldShopsModel;
import com.jallalor.cly.sdk.bean.tech.GoldTechnicianModel;

import java.io.Serializable;
import java.util.List;

/**
 * @desc 优选工单的大model
 */

public class GoldModel implements Serializable{
    private List<GoldTechnicianModel> listGoldTechnician;
    private List<GoldShopsModel> listGoldShops;

    public List<GoldTechnicianModel> getListGoldTechnician() {
        return listGoldTechnician;
    }

    public void setListGoldTechnician(List<GoldTechnicianModel> listGoldTechnician) {
        this.listGoldTechnician = listGoldTechnician;
    }

    public List<GoldShopsModel> getListGoldShops() {
        return listGoldShops;
    }

    public void setListGoldShops(List<GoldShopsModel> listGoldShops) {
        this.listGoldShops = listGoldShops;
    }
}
