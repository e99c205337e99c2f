/*
 * Callbacks a store list raises for buying a serving item, opening a feature or its more-view, and
 * opening a whole store entry.
 */
package com.jallalor.bid.adapter.wash;

import com.jallalor.cly.sdk.bean.wash.ServingItem;
import com.jallalor.cly.sdk.bean.wash.WashBeautyBean;

public interface OnStoreItemclickListener {
    void onBuyClick(ServingItem servingItem, String storeId);

    void onFeatureClick(WashBeautyBean washBeautyBean);

    void onFeatureMoreClick(WashBeautyBean washBeautyBean);

    void onFeatureMoreClick(ServingItem servingItem, String storeId);

    void onAllItemClick(WashBeautyBean washStoreListBean);
}
