package com.jallalor.cly.sdk.bean.address;

import java.io.Serializable;

public class LocationAddressBid implements Serializable {
    private String city;
    public String getCity() { return city; }
}
