package com.jallalor.cly4g.bean;

import com.jallalor.cly.sdk.bean.vehicle.ChildResponse;

import java.util.List;

/**
 * Latest identification record of a vehicle: its sequence and the brands the detection suggested.
 */
public class BindingDetected {
    private String carSequence;
    private List<ChildResponse> suggestBrands;

    public String getCarSequence() {
        return carSequence;
    }

    public void setCarSequence(String carSequence) {
        this.carSequence = carSequence;
    }

    public List<ChildResponse> getSuggestBrands() {
        return suggestBrands;
    }

    public void setSuggestBrands(List<ChildResponse> suggestBrands) {
        this.suggestBrands = suggestBrands;
    }
}
