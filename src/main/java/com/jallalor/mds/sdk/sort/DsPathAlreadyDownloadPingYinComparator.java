/*
 * Orders ActivePathVersion objects by their initial: equal initials tie, "@" goes first, "#" goes
 * last, and the rest use String.compareTo, so "@", "C", "F", "#" is ascending order.
 */
package com.jallalor.mds.sdk.sort;

import com.jallalor.mds.sdk.vin.bean.ActivePathVersion;

import java.util.Comparator;

public class DsPathAlreadyDownloadPingYinComparator implements Comparator<ActivePathVersion> {

    public int compare(ActivePathVersion o1, ActivePathVersion o2) {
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
            // Any failure while comparing, such as a null initial, is printed and the two items
            // are reported equal.
            e.printStackTrace();
        }
        return 0;
    }

}
