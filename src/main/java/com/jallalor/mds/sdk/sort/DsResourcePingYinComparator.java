/*
 * Orders VehicleData objects by their initial: equal initials tie, "@" is placed first, "#" last,
 * and all others follow String.compareTo, so "@" < "D" < "#".
 */
package com.jallalor.mds.sdk.sort;

import com.jallalor.mds.sdk.httpbean.VehicleData;

import java.util.Comparator;

public class DsResourcePingYinComparator implements Comparator<VehicleData> {

    public int compare(VehicleData o1, VehicleData o2) {
        try {
            if (o1.getInitial().equals(o2.getInitial()))
                return 0;
            else if (o1.getInitial().equals("@"))
                return -1;
            else if (o2.getInitial().equals("#"))
                return -1;
            else if (o1.getInitial().equals("#"))
                return 1;
            else if (o2.getInitial().equals("@"))
                return 1;
            else {
                return o1.getInitial().compareTo(o2.getInitial());
            }
        } catch (Exception e) {
            // If comparing throws, for example because an initial is null, the error is printed
            // and the pair counts as equal.
            e.printStackTrace();
        }
        return 0;
    }

}
