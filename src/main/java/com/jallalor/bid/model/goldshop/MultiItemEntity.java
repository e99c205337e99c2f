/*
 * Declares one method that returns a list row's integer type code.
 */
package com.jallalor.bid.model.goldshop;

public interface MultiItemEntity {
    int getItemType();
}
