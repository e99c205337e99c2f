/*
 * Orders DiagnoseBrand objects by their letter: equal letters tie, "@" sorts before everything,
 * "#" after everything, and other letters follow String.compareTo, so "@" < "A" < "B" < "#".
 */
package com.jallalor.mds.sdk.sort;

import com.jallalor.mds.sdk.scanPhone.bean.DiagnoseBrand;

import java.util.Comparator;

public class DsBrandPingYinComparator implements Comparator<DiagnoseBrand> {

    public int compare(DiagnoseBrand o1, DiagnoseBrand o2) {
        try {
            if (o1.getLetter().equals(o2.getLetter()))
                return 0;
            else if (o1.getLetter().equals("@"))
                return -1;
            else if (o2.getLetter().equals("#"))
                return -1;
            else if (o1.getLetter().equals("#"))
                return 1;
            else if (o2.getLetter().equals("@"))
                return 1;
            else {
                return o1.getLetter().compareTo(o2.getLetter());
            }
        } catch (Exception e) {
            // Any exception, such as a null letter making equals throw, is printed and the pair is
            // treated as equal.
            e.printStackTrace();
        }
        return 0;
    }

}
