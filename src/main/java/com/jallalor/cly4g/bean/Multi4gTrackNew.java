/*
 * Pairs one statistics object with a list of trace entries for a single track result, and
 * RspMulti4gTrackNew carries it as its data. Both fields start null and are filled only through
 * the setters.
 */
package com.jallalor.cly4g.bean;

import java.util.List;

public class Multi4gTrackNew {

    private TravelTrackStatisticalDataDTOBean travelTrackStatisticalDataDTO;
    /**
     * The getter returns this same list reference, so changes a caller makes to it show up here
     * too.
     */
    private List<TravelTraceDtoListBean> travelTraceDtoList;

    public TravelTrackStatisticalDataDTOBean getTravelTrackStatisticalDataDTO() {
        return travelTrackStatisticalDataDTO;
    }

    public void setTravelTrackStatisticalDataDTO(TravelTrackStatisticalDataDTOBean travelTrackStatisticalDataDTO) {
        this.travelTrackStatisticalDataDTO = travelTrackStatisticalDataDTO;
    }

    public List<TravelTraceDtoListBean> getTravelTraceDtoList() {
        return travelTraceDtoList;
    }

    public void setTravelTraceDtoList(List<TravelTraceDtoListBean> travelTraceDtoList) {
        this.travelTraceDtoList = travelTraceDtoList;
    }
}
