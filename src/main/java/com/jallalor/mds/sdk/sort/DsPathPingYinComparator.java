/*
 * Orders DiagnosePathInfo objects by their initial: "@" always goes first, "#" always goes last,
 * equal initials tie, and the rest use String.compareTo, so "@" < "M" < "#".
 */
package com.jallalor.mds.sdk.sort;

import com.jallalor.mds.sdk.vin.bean.DiagnosePathInfo;

import java.util.Comparator;

public class DsPathPingYinComparator implements Comparator<DiagnosePathInfo> {

    public int compare(DiagnosePathInfo o1, DiagnosePathInfo o2) {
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
            // A null initial or other exception is printed and the pair is treated as equal, so
            // sorting carries on.
            e.printStackTrace();
        }
        return 0;
    }

}
