/*
 * Orders VehicleMenu objects by their sort letter: "@" goes first, "#" goes last, equal letters
 * tie, and others use String.compareTo, so "@" < "A" < "Z" < "#".
 */
package com.jallalor.mds.sdk.sort;

import com.jallalor.mds.sdk.xml.model.VehicleMenu;

import java.util.Comparator;

public class PinyinComparator implements Comparator<VehicleMenu> {

    public int compare(VehicleMenu o1, VehicleMenu o2) {
        try {
            if (o1.getSortLetter().equals(o2.getSortLetter()))
                return 0;
            else if (o1.getSortLetter().equals("@"))
                return -1;
            else if (o2.getSortLetter().equals("#"))
                return -1;
            else if (o1.getSortLetter().equals("#"))
                return 1;
            else if (o2.getSortLetter().equals("@"))
                return 1;
            else {
                return o1.getSortLetter().compareTo(o2.getSortLetter());
            }
        } catch (Exception e) {
            // An exception, such as a null sort letter, is printed and the two menus are treated
            // as equal.
            e.printStackTrace();
        }
        return 0;
    }

}
