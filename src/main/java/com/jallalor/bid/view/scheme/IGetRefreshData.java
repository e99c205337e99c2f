/*
 * Callback the vehicle popup uses to request a page of vehicle data.
 */
package com.jallalor.bid.view.scheme;

public interface IGetRefreshData {
    void getVechileData(boolean isFresh,int page);
}
