/*
 * Contract for a nested list entry: its depth, its child entries of type T, and whether it is
 * expanded.
 */
package com.jallalor.bid.model.goldshop;

import java.util.List;

public interface IExpandable<T> {
    /**
     * 该方法的返回值用来表示Item在列表中的层次
     */
    int getLevel();

    /**
     * 该方法返回Item包含的子Items
     */
    List<T> getSubItems();

    boolean isExpanded();

    void setExpanded(boolean expanded);
}
