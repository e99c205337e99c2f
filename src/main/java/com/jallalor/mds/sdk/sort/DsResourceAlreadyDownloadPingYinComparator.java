/*
 * Orders DsResourceVersion objects by their initial: "@" sorts first, "#" sorts last, equal
 * initials tie, and others use String.compareTo, so "@", "B", "K", "#" is ascending order.
 */
package com.jallalor.mds.sdk.sort;

import com.jallalor.mds.sdk.vin.bean.DsResourceVersion;

import java.util.Comparator;

public class DsResourceAlreadyDownloadPingYinComparator implements Comparator<DsResourceVersion> {

    public int compare(DsResourceVersion o1, DsResourceVersion o2) {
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
            // Any exception, for example a null initial making equals throw, is printed and the
            // pair is reported equal.
            e.printStackTrace();
        }
        return 0;
    }

}
