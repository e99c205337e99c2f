package com.jallalor.bid.address;

/**
 * A county of the address picker, parsed from the assets' address.txt.
 */
public class County {
    private String areaname;

    public String getAreaname() {
        return areaname;
    }
}
