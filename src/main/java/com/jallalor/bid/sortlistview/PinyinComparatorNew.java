/*
 * Orders OptionsBean items by their sort-letter strings. "@" goes ahead of everything and "#" goes
 * after everything, and all other tags use String.compareTo order. Because the Comparator is raw,
 * any pair in which either object is not an OptionsBean compares equal. getSortLetters must not
 * return null, since equals is called on it.
 */
package com.jallalor.bid.sortlistview;

import com.jallalor.cly4g.bean.OptionsBean;

import java.util.Comparator;

public class PinyinComparatorNew implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        if (o1 instanceof OptionsBean && o2 instanceof OptionsBean) {
            // Equal tags tie; otherwise "@" sorts first and "#" sorts last.
            if (((OptionsBean) o1).getSortLetters().equals(((OptionsBean) o2).getSortLetters())) {
                return 0;
            } else if (((OptionsBean) o1).getSortLetters().equals("@") ||
                    ((OptionsBean) o2).getSortLetters().equals("#")) {
                return -1;
            } else if (((OptionsBean) o1).getSortLetters().equals("#") ||
                    ((OptionsBean) o2).getSortLetters().equals("@")) {
                return 1;
            } else {
                // This compares UTF-16 code units and is case-sensitive, e.g. "A" before "B", and
                // "a" after "Z".
                return ((OptionsBean) o1).getSortLetters().compareTo(((OptionsBean) o2).getSortLetters());
            }
        } else {
            // Returning 0 leaves mixed-type pairs in their relative order under a stable sort such
            // as Collections.sort.
            return 0;
        }
    }

}
