package com.jallalor.bid.address;

import java.util.List;

/**
 * A city of the address picker with its counties, parsed from the assets' address.txt.
 */
public class City {
    private String areaname;
    private List<County> counties;

    public String getAreaname() {
        return areaname;
    }

    public List<County> getCounties() {
        return counties;
    }
}
