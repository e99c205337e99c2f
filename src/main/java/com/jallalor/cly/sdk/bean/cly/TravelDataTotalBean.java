/*
 * Serializable aggregate of a title, a TravelCycleStatisticsNew summary, a list of
 * TravelDataTrackBean points, a separate list of Baidu LatLng values, a countPoint and an index.
 * The two lists are set independently, and nothing here keeps their lengths or order in step.
 */
package com.jallalor.cly.sdk.bean.cly;

import com.baidu.mapapi.model.LatLng;
import java.io.Serializable;
import java.util.List;

public class TravelDataTotalBean implements Serializable {
    /**
     * countPoint has a getter but no setter, and it is not derived from the size of listTravel. It
     * stays 0 unless deserialization or reflection sets it.
     */
    private int countPoint;
    private String title;
    private TravelCycleStatisticsNew travelData;
    private List<TravelDataTrackBean> listTravel;
    private List<LatLng> latLngList;
    /**
     * index can be set through setIndex but cannot be read back through this class.
     */
    private int index;
    public int getCountPoint() { return countPoint; }
    public String getTitle() { return title; }
    public TravelCycleStatisticsNew getTravelData() { return travelData; }
    public List<TravelDataTrackBean> getListTravel() { return listTravel; }
    public List<LatLng> getLatLngList() { return latLngList; }
    public void setIndex(int index) { this.index = index; }
    public void setTitle(String title) { this.title = title; }
    public void setTravelData(TravelCycleStatisticsNew travelData) { this.travelData = travelData; }
    public void setListTravel(List<TravelDataTrackBean> listTravel) { this.listTravel = listTravel; }
    public void setLatLngList(List<LatLng> latLngList) { this.latLngList = latLngList; }
}
