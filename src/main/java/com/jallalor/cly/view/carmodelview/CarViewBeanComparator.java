/*
 * Sorts rows alphabetically by section letter, with the "#" section after every letter, and by
 * name within a section.
 */
package com.jallalor.cly.view.carmodelview;

import java.util.Comparator;

/**
 * Orders rows by section letter, "#" last, then by name.
 */
public class CarViewBeanComparator implements Comparator<CarViewBean> {
    @Override
    public int compare(CarViewBean o1, CarViewBean o2) {
        String l1 = o1.getSortLetter(), l2 = o2.getSortLetter();
        if (!l1.equals(l2)) {
            return "#".equals(l1) ? 1 : "#".equals(l2) ? -1 : l1.compareTo(l2);
        }
        // String.valueOf turns a null name into "null", so the comparison never receives null.
        return String.valueOf(o1.getName()).compareTo(String.valueOf(o2.getName()));
    }
}
