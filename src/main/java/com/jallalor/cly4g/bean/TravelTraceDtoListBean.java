package com.jallalor.cly4g.bean;

import java.util.List;

/**
 * The GPS points of one trip of a multi-trip track.
 */
public class TravelTraceDtoListBean {
    private List<TravelTrackDetail> details;

    public List<TravelTrackDetail> getDetails() {
        return details;
    }

    public void setDetails(List<TravelTrackDetail> details) {
        this.details = details;
    }
}
